package com.telvivo.maker.photo.editor.pro.free;

/**
 * Told whether a Facebook post succeeded.
 */
public interface MakerOnPostListenerm {
	void OnResult(boolean result);
}
