package ru.zentario.asu.nlp.classification.rubrix;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Интерфейс для классов, способных по данным n-граммам находить соответствующие рубрики
 */
public interface DictionaryPool {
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
	 * Возвращает null, если nGram == null.
	 * 
	 * @param nGram
	 * @return
	 */
	Set<Rubric> getRubrics(NGram nGram);

	/**
	 * Возвращает все рубрики
	 * @return Множество рубрик
	 */
	Set<Rubric> getRubrics();

	/**
	 * Возвращает все словари для n-грамм
	 * 
	 * @param n
	 * @return Список словарей. Не зависит от модификаций DictionaryPool.
	 */
	List<NGramDictionary> getDictionaries(int n);

	/**
	 * Возвращает все n-граммы для рубрик
	 * 
	 * @param n
	 * @return Мар, где ключи - рубрики, а значения - множество n-грамм.
	 */
	Map<Rubric, Set<NGram>> getNGrams(int n);
}
