package ru.zentario.asu.nlp.classification.rubrix;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Набор словарей нграмм с определенным N и принадлежностью к классам
 */
public class NGramDictionaryPool implements Serializable {

    private static final long serialVersionUID = 2700917968151667371L;

    //Число слов в нграммах в словарях
    private int n;

    //Словари
    private List<NGramDictionary> dictionaries;

    /**
     * The list is stored as given, so later changes by the caller are seen by this pool.
     */
    public NGramDictionaryPool(int n, List<NGramDictionary> dictionaries) {
        this.n = n;
        this.dictionaries = dictionaries;
    }

    public int getN() {
        return n;
    }

    public List<NGramDictionary> getDictionaries() {
        return dictionaries;
    }

    /**
     * Возвращает рубрики, которым соответствует заданная нграмма (в одном или более словарях)
     * @param nGram нграмма
     * @return рубрики
     */
    public Set<Rubric> getRubrics(NGram nGram) {
        // Returns null, not an empty set, when the n-gram length differs from this pool's n;
        // callers must tell "wrong size" apart from "no rubrics".
        if (nGram.getN() != n) {
            return null;
        }
        // A rubric found in several dictionaries is counted once, since the result is a set.
        Set<Rubric> result = new HashSet<Rubric>();
        for (NGramDictionary dictionary : dictionaries) {
            if (dictionary.contains(nGram)) { //имеется в словаре => имеет такую же рубрику
                result.add(dictionary.getRubric());
            }
        }
        return result;
    }

    /**
     * @return рубрики, соответствующие всем словарям
     */
    public Set<Rubric> getRubrics() {
        // Dictionaries sharing a rubric collapse to one entry; an empty pool gives an empty set.
        Set<Rubric> result = new HashSet<Rubric>();
        for (NGramDictionary dictionary : dictionaries) {
            result.add(dictionary.getRubric());
        }
        return result;
    }
}
