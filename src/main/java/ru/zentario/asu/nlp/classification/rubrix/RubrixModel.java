package ru.zentario.asu.nlp.classification.rubrix;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Модель рубрикации: по n-граммам текста и классифицирующим микрословарям
 * находит рубрики текста с коэффициентами уверенности
 */
public class RubrixModel {

	private Map<Integer, Set<NGram>> textNGrams;
	private DictionaryPool dictionaries;

	public RubrixModel(Map<Integer, Set<NGram>> textNGrams, DictionaryPool dictionaries) {
		this.textNGrams = textNGrams;
		this.dictionaries = dictionaries;
	}

	/**
	 * Коэффициент рубрики - её вес, умноженный на долю n-грамм текста
	 * (всех длин вместе), найденных в её словарях.
	 * 
	 * @return рубрики текста с коэффициентами уверенности; только рубрики
	 *         хотя бы с одним совпадением
	 */
	public Map<Rubric, Double> getRubrics() {
		Map<Rubric, Integer> hits = new HashMap<Rubric, Integer>();
		int total = 0;

		for (Set<NGram> nGrams : textNGrams.values()) {
			for (NGram nGram : nGrams) {
				// Every n-gram counts toward the denominator, including those of lengths that have
				// no dictionaries.
				total++;
				Set<Rubric> rubrics = dictionaries.getRubrics(nGram);
				// Null means no dictionaries of this length.
				if (rubrics == null)
					continue;
				// Rubrics come in a set, so one n-gram adds at most one hit to each rubric.
				for (Rubric rubric : rubrics) {
					Integer count = hits.get(rubric);
					hits.put(rubric, count == null ? 1 : count + 1);
				}
			}
		}

		Map<Rubric, Double> result = new HashMap<Rubric, Double>();
		for (Map.Entry<Rubric, Integer> entry : hits.entrySet()) {
			Rubric rubric = entry.getKey();
			// For example, weight 0.5 with 1 hit over 4 n-grams gives 0.125. When total is 0, hits
			// is empty, so this never divides by zero.
			result.put(rubric, rubric.getWeight() * entry.getValue() / total);
		}
		return result;
	}
}
