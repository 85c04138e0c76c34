package ru.zentario.asu.nlp.classification.rubrix;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Содержит список n-грамм, с указанием рубрики для каждой
 */
public class NGramDictionary implements Serializable {

	private static final long serialVersionUID = -1532020805157302210L;

	private Rubric rubric;
	private int n;
	private Set<NGram> nGrams;

	public NGramDictionary(Rubric rubric, int n, List<NGram> nGrams) {
		this.rubric = rubric;
		this.n = n;
		// Copied into a set, so duplicate n-grams from the source list collapse.
		this.nGrams = new HashSet<NGram>();
		this.nGrams.addAll(nGrams);
	}

	public Rubric getRubric() {
		return rubric;
	}

	public int getN() {
		return n;
	}

	public Set<NGram> getNGrams() {
		return nGrams;
	}

	/**
	 * Проверяет, содержится ли данная nGram в этом словаре
	 * 
	 * @param nGram
	 * @return true - содержится, false - нет
	 */
	public boolean contains(NGram nGram) {
		// An n-gram of a different length is never a match, even if its words appear here.
		if (nGram == null || nGram.getN() != getN())
			return false;

		return nGrams.contains(nGram);
	}

}
