package com.telvivo.maker.photo.editor.pro.free;

/**
 * The collage layouts. Layout k is the one shown by item k of R.array.layoutsIcons and by sample k
 * of the cover flow.
 */
public class MakerCoreData {

	/**
	 * One string a layout, one group a cell: x, y, width and height in hex twelfths of the collage
	 * area. For example "006c 606c" is a left and a right half.
	 */
	static final String[] LAYOUTS = { "00cc", "006c 606c", "00c6 06c6", "004c 404c 804c",
			"00c4 04c4 08c4", "0066 6066 0666 6666", "006c 6066 6666", "0066 0666 606c",
			"00c6 0666 6666", "0066 6066 06c6",
			"0044 4044 8044 0444 4444 8444 0844 4844 8844",
			"0064 6064 0464 6464 0864 6864", "0046 4046 8046 0646 4646 8646",
			"00c8 0844 4844 8844", "008c 8044 8444 8844", "0044 0444 0844 408c",
			"0044 4044 8044 04c8", "003c 303c 603c 903c", "00c3 03c3 06c3 09c3",
			"006c 6064 6464 6864", "0064 0464 0864 606c", "00c6 0646 4646 8646",
			"0046 4046 8046 06c6",
			"0033 3033 6033 9033 0333 3333 6333 9333 0633 3633 6633 9633 0933 3933 6933 9933",
			"0088 8044 8444 0844 4844 8844", "0044 4088 0444 0844 4844 8844",
			"0044 4044 8044 0488 8444 8844", "0044 4044 8044 0444 0844 4488", "004c 408c",
			"008c 804c", "00c4 04c8", "00c8 08c4", "0066 6066 0646 4646 8646",
			"0046 4046 8046 0666 6666", "0066 0666 6064 6464 6864", "0064 0464 0864 6066 6666",
			"00c4 0464 6464 08c4", "004c 4046 4646 804c" };

	private int width, layoutId, padding;

	public MakerCoreData(int width, int layoutId, int padding) {
		this.width = width;
		this.layoutId = layoutId;
		this.padding = padding;
	}

	/**
	 * A new list on each call. Cells tile the collage area (width less padding on both sides) and
	 * inner edges give up half the padding each, so neighbours lie padding apart.
	 */
	public MakerCreateSingleRectangle generateList() {
		MakerCreateSingleRectangle rl = new MakerCreateSingleRectangle();
		float unit = (width - 2 * padding) / 12f;
		for (String cell : LAYOUTS[layoutId].split(" ")) {
			int x = Character.digit(cell.charAt(0), 16), y = Character.digit(cell.charAt(1), 16);
			int x2 = x + Character.digit(cell.charAt(2), 16), y2 = y + Character.digit(cell.charAt(3), 16);
			rl.list.add(new MakerMyRectangle(x * unit + inner(x), y * unit + inner(y),
					x2 * unit - inner(x2), y2 * unit - inner(y2), padding));
		}
		return rl;
	}

	// Half the padding at a grid line inside the area, none at its border.
	private float inner(int i) {
		return i > 0 && i < 12 ? padding / 2f : 0;
	}
}
