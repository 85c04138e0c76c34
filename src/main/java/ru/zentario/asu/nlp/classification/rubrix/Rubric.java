package ru.zentario.asu.nlp.classification.rubrix;

import java.io.Serializable;

/**
 * Рубрика: метка (имя папки рубрики) и вес, на который умножается
 * доля совпавших n-грамм текста.
 */
public class Rubric implements Serializable {
	private static final long serialVersionUID = -4087431624259283107L;

	private String label;
	private double weight;

	/**
	 * label must not be null, because hashCode and equals call methods on it.
	 */
	public Rubric(String label, double weight) {
		this.label = label;
		this.weight = weight;
	}

	/**
	 * 
	 * @return Метка рубрики
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * 
	 * @return Вес рубрики
	 */
	public double getWeight() {
		return weight;
	}

	public int hashCode() {
		// Hash and equality depend on the label only.
		return label.hashCode();
	}

	/**
	 * Weight is ignored, so a rubric with the same label but another weight is equal and finds the
	 * same map entry.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null || !(obj instanceof Rubric))
			return false;

		Rubric that = (Rubric) obj;

		return label.equals(that.label);
	}

	public String toString() {
		return label;
	}

}
