package ru.zentario.asu.nlp.classification.rubrix;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NGramBuilder {

	private NGramBuilder() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Возвращает множество NGram, где NGram.getN() == n.
	 * 
	 * @param words
	 *            Список слов
	 * @param n
	 * @return Множество n-грамм без повторения
	 */
	public static Set<NGram> getNGrams(List<String>words, int n) {

		if (words == null || words.size() == 0)
			return Collections.emptySet();

		Set<NGram> result = new HashSet<NGram>();

		// Sliding window: 5 words with n=3 gives 3 n-grams; fewer words than n gives none.
		int nGramCount = words.size() - n + 1;
		for (int i = 0; i < nGramCount; i++) {
			String[] nGramWords = new String[n];
			for (int j = 0; j < n; j++) {
				// Words are trimmed and upper-cased to match dictionary entries built the same
				// way.
				nGramWords[j] = words.get(i + j).trim().toUpperCase();
			}
			result.add(new NGram(nGramWords));
		}

		return result;

	}

}
