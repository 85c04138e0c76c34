package ru.zentario.asu.nlp.classification.rubrix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Класс, по заданным NGram находит соответствующие данным NGram Rubric
 */
public class DictionaryPoolImpl implements DictionaryPool, Serializable {

	private static final long serialVersionUID = 2700917968151667371L;

	/**
	 * One pool per n-gram length; a later pool with the same n replaces the earlier one.
	 */
	private Map<Integer, NGramDictionaryPool> pools = new HashMap<Integer, NGramDictionaryPool>();

	public DictionaryPoolImpl(List<NGramDictionaryPool> pools) {
		for (NGramDictionaryPool pool : pools) {
			this.pools.put(pool.getN(), pool);
		}
	}

	/**
	 * Возвращает рубрики, для которых соответствующей рубрике NGramDictionary
	 * содержит:
	 * 
	 * а) n-граммы (где n = nGram.getN()), которые есть во множестве слов,
	 * содержащихся в nGram;
	 * 
	 * б) любую n-грамму (где n = nGram.getN()), которая содержит любое слово из
	 * nGram.getWords();
	 * 
	 * Если ни будь одна из n-грамм NGramDictionary не удовлетворяют ни а), ни
	 * б), данная рубрика не присутствует в множестве.
	 * 
	 * Возвращает null, если nGram == null или для nGram.getN() нет словарей.
	 * 
	 * @param nGram
	 * @return
	 */
	public Set<Rubric> getRubrics(NGram nGram) {
		// Null means no pool for this length, distinct from an empty set of rubrics.
		if (nGram == null || !pools.containsKey(nGram.getN()))
			return null;

		return pools.get(nGram.getN()).getRubrics(nGram);
	}

	/**
	 * Возвращает все словари для n-грамм
	 * 
	 * @param n
	 * @return Список словарей. Не зависит от модификаций DictionaryPool.
	 */
	public List<NGramDictionary> getDictionaries(int n) {
		List<NGramDictionary> result = new ArrayList<NGramDictionary>();
		// Copies into a new list so callers can change it without touching the pool; a length with
		// no pool fails here.
		result.addAll(this.pools.get(n).getDictionaries());
		return result;
	}

	/**
	 * Возвращает все n-граммы для рубрик
	 * 
	 * @param n
	 * @return Мар, где ключи - рубрики, а значения - множество n-грамм.
	 */
	public Map<Rubric, Set<NGram>> getNGrams(int n) {
		List<NGramDictionary> dictionaries = getDictionaries(n);
		Map<Rubric, Set<NGram>> result = new HashMap<Rubric, Set<NGram>>();

		for (NGramDictionary dictionary : dictionaries) {
			// A rubric appearing in several dictionaries keeps only the n-gram set of the last
			// one.
			result.put(dictionary.getRubric(), dictionary.getNGrams());
		}

		return result;
	}

	/**
	 * Возвращает все рубрики
	 * @return Множество рубрик
	 */
	public Set<Rubric> getRubrics() {
		// Union across all lengths, so a rubric present in several pools appears once.
		Set<Rubric> result = new HashSet<Rubric> ();
		for (Integer key : pools.keySet()) {
			result.addAll(pools.get(key).getRubrics());
		}
		return result;
	}
}
