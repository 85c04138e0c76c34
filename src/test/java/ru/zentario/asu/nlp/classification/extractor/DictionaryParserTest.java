/*
 * Checks how DictionaryParser turns lines of the form word stop synonyms into a map from each
 * upper-cased synonym to its upper-cased word.
 */
package ru.zentario.asu.nlp.classification.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class DictionaryParserTest {

	@Test
	public void eachTabSeparatedSynonymMapsToNormalizedWord() {
		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put("01 БОКСИТЫ", "ГОРНАЯ ПРОМЫШЛЕННОСТЬ");
		expected.put("02 АЛМАЗЫ", "ГОРНАЯ ПРОМЫШЛЕННОСТЬ");

		// Double spaces collapse to one, and the tab separates the two synonyms that share one
		// word.
		assertEquals(expected, DictionaryParser.parse(Arrays.asList("Горная  промышленность stop 01 Бокситы\t02  Алмазы")));
	}

	@Test
	public void blankLineIsSkipped() {
		assertEquals(Collections.singletonMap("01 БОКСИТЫ", "АЛЮМИНИЙ"),
				DictionaryParser.parse(Arrays.asList("Алюминий stop 01 Бокситы", "")));
	}

	@Test
	public void lineWithoutStopIsRejected() {
		assertThrows(RuntimeException.class, () -> DictionaryParser.parse(Collections.singletonList("Алюминий 01 Бокситы")));
	}
}
