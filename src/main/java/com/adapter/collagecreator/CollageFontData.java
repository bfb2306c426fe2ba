/*
 * Holds two parallel lists of 36 font names in the same order, with no behaviour of its own.
 */
package com.adapter.collagecreator;

public class CollageFontData {
	
	/**
	 * Human-readable labels; each equals the entry at the same index in fonts with its spaces
	 * kept, for example index 1 here pairs with AlwaysInMyHeart there.
	 */
	String fontforList[] = {
			"ARLRDBD",
			"Always In My Heart",
			"JOURNAL",
			"Anjelika Rose Hollow",
			"James_Fajardo",
			"Anjelika Rose Thin",
			"Joshe",
			"Anjelika Rose",
			"KGWaystoSayGoodbye",
			"Artbrush",
			"LearningCurve",
			"BRLNSB",
			"LearningCurveDashed",
			"BRLNSDB",
			"MyLuckyPenny",
			"BRLNSR",
			"Nighty Nights",
			"BurstMyBubble",
			"Quite Chocolatey",
			"CHERI__",
			"CalendaryHands",
			"Stephens Heavy Writing",
			"TalkingToTheMoon",
			"ThrowMyHandsUpintheAir",
			"CheeseCake",
			"ThrowMyHandsUpintheAirBold",
			"Cursive standard Bold",
			"always forever",
			"Cursive standard",
			"girlnextdoor",
			"FLORALIE_0",
			"handsean",
			"GaelleingFont",
			"seriously",
			"Georgia Belle Hollow",
			"sixteen"

	};
	
	
	/**
	 * Compact names that line up index by index with fontforList, each being that label with its
	 * spaces removed, so the two arrays must be edited together to stay aligned.
	 */
	String fonts[] = {
			"ARLRDBD",
			"AlwaysInMyHeart",
			"JOURNAL",
			"AnjelikaRoseHollow",
			"James_Fajardo",
			"AnjelikaRoseThin",
			"Joshe",
			"AnjelikaRose",
			"KGWaystoSayGoodbye",
			"Artbrush",
			"LearningCurve",
			"BRLNSB",
			"LearningCurveDashed",
			"BRLNSDB",
			"MyLuckyPenny",
			"BRLNSR",
			"NightyNights",
			"BurstMyBubble",
			"QuiteChocolatey",
			"CHERI__",
			"CalendaryHands",
			"StephensHeavyWriting",
			"TalkingToTheMoon",
			"ThrowMyHandsUpintheAir",
			"CheeseCake",
			"ThrowMyHandsUpintheAirBold",
			"CursivestandardBold",
			"alwaysforever",
			"Cursivestandard",
			"girlnextdoor",
			"FLORALIE_0",
			"handsean",
			"GaelleingFont",
			"seriously",
			"GeorgiaBelleHollow",
			"sixteen"
	};
}
