/*
 * Classifies one text file and writes, for every dictionary in a folder, the category that
 * dictionary assigns to the winning rubric. A Rubrication is first loaded from the microdicts
 * path, and then every file in the dictionary folder is parsed. After that the input text is read,
 * split into sentences of words and scored against the rubrics. The best rubric's normalized label
 * is looked up in each dictionary, and one "name: category" line per dictionary is written to the
 * output file in UTF-8.
 */
package ru.zentario.asu.nlp.classification;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.zentario.asu.nlp.classification.extractor.DictionaryParser;
import ru.zentario.asu.nlp.classification.rubrix.Rubric;
import ru.zentario.asu.nlp.classification.rubrix.Rubrication;
import ru.zentario.asu.nlp.classification.tokenization.Tokenization;
import ru.zentario.asu.nlp.classification.util.FileUtils;

public class Classification {

	private static final String USAGE_MESSAGE = "Usage: <input file> <microdicts> <dictionary folder> <output-file>";

	/**
	 * Keeps the part of the bare file name before its first dot, e.g. "regions.v2.txt" gives
	 * "regions"; a name made only of dots splits to an empty array and is returned unchanged.
	 */
	protected static String getFilenameWithoutExtension(String fileName) {
		File f = new File(fileName);
		fileName = f.getName();
		String [] parts = fileName.split("\\.");
		if (parts.length == 0) return fileName;
		return parts[0];
	}

	public static void main(String[] args) {
		if (args.length != 4) {
			System.out.println(USAGE_MESSAGE);
			return;
		}

		File inputFile = new File(args[0]);

		Rubrication rubrication = new Rubrication();
		rubrication.initialize(args[1]);

		File dictFolder = new File(args[2]);
		
		if (!dictFolder.exists() || !dictFolder.isDirectory()) {
			System.out.println(USAGE_MESSAGE);
			return;
		}
		
		Map<String, Map<String, String>> dicts = new HashMap<String, Map<String, String>>();
		
		String [] dictionaries = dictFolder.list();
		
		// Every entry the folder lists is parsed as a dictionary, and the name without its
		// extension becomes its key, so two files differing only in extension overwrite each
		// other.
		for (String dictionary : dictionaries) {
			Map<String, String> dict = DictionaryParser.parse(dictFolder + System.getProperty("file.separator") + dictionary);
			dicts.put(getFilenameWithoutExtension(dictionary), dict);
		}

		String text = "";
		try {
			// If reading fails, the stack trace is printed and classification still runs on the
			// empty text.
			text = FileUtils.readContent(inputFile);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<List<String>> sentences = Tokenization.getWordsForSentences(text);
		Map<Rubric, Double> rubrics = rubrication.getRubrics(sentences);

		Rubric headRubric = null;

		// Picks the rubric with the highest score; on a tie the first one met in map order wins,
		// and an empty result leaves null, so every category is written as not found.
		for (Rubric rubric : rubrics.keySet()) {
			if (headRubric == null
					|| rubrics.get(rubric) > rubrics.get(headRubric)) {
				headRubric = rubric;
			}
		}

		// The label is normalized the same way as the dictionary keys (trimmed, uppercased, runs
		// of whitespace collapsed) so the lookup below can match.
		String headRubricLabel = headRubric == null ? null : DictionaryParser.normalize(headRubric.getLabel());
		
		try {
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(args[3]), Charset.forName("UTF-8")));
				try {
					// Output lines follow the HashMap's iteration order, not the folder listing.
					for (String key : dicts.keySet()) {
						// Dictionary keys are synonyms and values are words, so the rubric label
						// is looked up as a synonym; a null label finds nothing and falls to the
						// default.
						String dictCategory = dicts.get(key).get(headRubricLabel);
						if (dictCategory == null || dictCategory.length() == 0) {
							dictCategory = "не определено";
						}
						String outString = key + ": " + dictCategory + System.getProperty("line.separator");
						out.write(outString);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Closing in finally releases the file even when a write fails.
					out.close();
				}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
