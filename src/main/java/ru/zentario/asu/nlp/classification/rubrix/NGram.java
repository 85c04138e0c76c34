/*
 * Holds the words of one n-gram, with n taken from the array length. Equality and hash come from
 * the array contents, so n-grams built from equal words match in hash set lookups.
 */
package ru.zentario.asu.nlp.classification.rubrix;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Класс-обертка для хранения набора из <b>n</b> слов из одного
 * предложения.
 */
public class NGram implements Serializable {
	private static final long serialVersionUID = 8356196954505851969L;

	private String[] words;

	public NGram(String[] words) {
		// An empty or null array is rejected, so getN is at least 1.
		if (words == null || words.length == 0) {
			throw new RuntimeException("Wrong NGram arguments");
		}
		this.words = words;
	}


	/**
	 * 
	 * @return Число слов в n-грамме
	 */
	public int getN() {
		return words.length;
	}

	/**
	 * 
	 * @return Массив слов
	 */
	public String[] getWords() {
		return words;
	}

	public int hashCode() {
		int hash = 17;
		hash = 31 * hash + Arrays.hashCode(words);
		return hash;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null || !(obj instanceof NGram))
			return false;

		NGram that = (NGram) obj;

		return Arrays.equals(this.words, that.words);
	}

	public String toString() {
		return Arrays.toString(words);
	}

}
