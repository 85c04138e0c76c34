/*
 * Checks the RubrixModel coefficient against a small pool that holds only 1-gram dictionaries, and
 * checks NGramBuilder's sliding window. Text n-grams are passed as a map keyed by n-gram length.
 */
package ru.zentario.asu.nlp.classification.rubrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RubrixModelTest {

	private static final Rubric CATS = new Rubric("КОШКИ", 1.0);
	private static final Rubric PETS = new Rubric("ПИТОМЦЫ", 0.5);

	// Only 1-gram dictionaries, so 2-grams get a null answer from the pool.
	private static final DictionaryPool POOL = new DictionaryPoolImpl(Arrays.asList(new NGramDictionaryPool(1,
			Arrays.asList(new NGramDictionary(CATS, 1, Arrays.asList(gram("КОТ"), gram("КОШКА"))),
					new NGramDictionary(PETS, 1, Arrays.asList(gram("КОТ")))))));

	private static NGram gram(String... words) {
		return new NGram(words);
	}

	private static Map<Integer, Set<NGram>> text(Set<NGram> unigrams, Set<NGram> bigrams) {
		Map<Integer, Set<NGram>> result = new HashMap<Integer, Set<NGram>>();
		result.put(1, unigrams);
		result.put(2, bigrams);
		return result;
	}

	@Test
	public void coefficientIsWeightTimesHitsOverAllTextNGrams() {
		Map<Rubric, Double> rubrics = new RubrixModel(text(
				new HashSet<NGram>(Arrays.asList(gram("КОТ"), gram("КОШКА"), gram("ДОМ"))),
				Collections.singleton(gram("КОТ", "КОШКА"))), POOL).getRubrics();

		assertEquals(2, rubrics.size());
		// Four text n-grams in total, counting the unmatched ДОМ and the bigram: КОШКИ hits КОТ
		// and КОШКА, so 1.0 * 2 / 4 = 0.5; ПИТОМЦЫ hits only КОТ, so 0.5 * 1 / 4 = 0.125.
		assertEquals(1.0 * 2 / 4, rubrics.get(CATS), 1e-9);
		assertEquals(0.5 * 1 / 4, rubrics.get(PETS), 1e-9);
	}

	@Test
	public void textMatchingNoDictionaryGivesEmptyMap() {
		// With no hits at all, no rubric appears in the result, rather than rubrics with a zero
		// coefficient.
		assertTrue(new RubrixModel(text(Collections.singleton(gram("ДОМ")),
				Collections.singleton(gram("КОТ", "КОШКА"))), POOL).getRubrics().isEmpty());
	}

	@Test
	public void nGramBuilderSlidesWindowOfN() {
		// Words are upper-cased, and a window of 3 over 4 words gives 2 n-grams; 2 words give
		// none.
		assertEquals(new HashSet<NGram>(Arrays.asList(gram("А", "Б", "В"), gram("Б", "В", "Г"))),
				NGramBuilder.getNGrams(Arrays.asList("а", "б", "в", "г"), 3));
		assertTrue(NGramBuilder.getNGrams(Arrays.asList("а", "б"), 3).isEmpty());
	}
}
