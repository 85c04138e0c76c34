package ru.zentario.asu.nlp.classification.tokenization;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TokenizationTest {

	@Test
	public void splitsSentencesDropsShortWordsAndReplacesYo() {
		// Ё becomes Е, words are upper-cased, one-letter words are dropped, hyphenated words stay
		// whole, and the trailing 42? yields no sentence.
		assertEquals(Arrays.asList(Arrays.asList("ЕЖ", "СПИТ"), Arrays.asList("КОТ-ВОРЧУН", "ИДЕТ", "ДОМОЙ")),
				Tokenization.getWordsForSentences("Ёж спит... Я и кот-ворчун идёт домой! 42?"));
	}
}
