/*
 * Builds the dictionary pool from a folder of rubric folders and writes it to a file with Java
 * serialization. Every rubric folder becomes a Rubric with three NGramDictionary objects, one each
 * for 1-, 2- and 3-grams, filled from the word lists in that folder. The dictionaries are then
 * regrouped by n into three NGramDictionaryPool objects, one per n from 1 to 3. These are wrapped
 * in a DictionaryPoolImpl and serialized to the result path.
 */
package ru.zentario.asu.nlp.classification.rubrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.zentario.asu.nlp.classification.util.FileUtils;

/**
 * Вспомогательный класс для разбора файловой структуры словарей
 * Требует указание пути к папке, содержащей папки рубрик со словарями внутри.
 * Структура папки:
 * Dict/
 * 	01 Бокситы/
 * 	02 Алмазы/
 * В каждой такой папке могут стоять словари 1,2,3 или выборки текстов (папка "Тексты").
 * Если словарь не содержит указание на тип n-грамм (напр., словарь 1),
 * Сложить в него 1-граммы
 */
public class DictionaryPoolParser {
	private static final String USAGE_MESSAGE = "Usage: <dictionary folder> <result file>";

	private DictionaryPoolParser() {
		throw new UnsupportedOperationException();
	}

	public static void main(String[] args) {
		if (args.length != 2) {
			System.out.println(USAGE_MESSAGE);
			return;
		}

		File folder = null;
		try {
			folder = new File(args[0]);
			if (!folder.exists() || !folder.isDirectory()) {
				System.out.println(USAGE_MESSAGE);
				return;
			}
		} catch (Exception e) {
			System.out.println(e);
			return;
		}

		File[] rubricFolders = folder.listFiles();
		// Names are collected only to report how many rubrics were processed.
		List<String> rubricNames = new ArrayList<String>(rubricFolders.length);

		List<List<NGramDictionary>> nGramDictionaries = new ArrayList<List<NGramDictionary>>();
		// Index j holds the dictionaries for n = j + 1, with one entry added per rubric folder.
		nGramDictionaries.addAll(Arrays.asList(new ArrayList<NGramDictionary>(), 
				new ArrayList<NGramDictionary>(), new ArrayList<NGramDictionary>()));

		for (int i = 0; i < rubricFolders.length; i++) {
			rubricNames.add(rubricFolders[i].getName().trim().toUpperCase());

			List<NGramDictionary> folderDictionaryList = processFolder(rubricFolders[i]);

			// processFolder builds exactly one dictionary per n, so the list from it has entries
			// 0, 1 and 2 for 1-, 2- and 3-grams.
			if (folderDictionaryList.size() != 3) {
				throw new RuntimeException(
						"Wrong size for folderDictionaryList: "
								+ folderDictionaryList.size());
			}

			for (int j = 0; j < 3; j++) {
				nGramDictionaries.get(j).add(folderDictionaryList.get(j));
			}
		}

		List<NGramDictionaryPool> pools = new ArrayList<NGramDictionaryPool>();

		for (int i = 0; i < 3; i++) {
			// Pool i is created with n = i + 1 and gets the per-rubric dictionaries in folder
			// listing order.
			pools.add(new NGramDictionaryPool((i + 1), nGramDictionaries.get(i)));
		}

		DictionaryPool pool = new DictionaryPoolImpl(pools);

		serializeDictionaryPool(pool, args[1]);
		System.out.println("================================================");
		System.out.println();
		System.out.println(rubricNames.size() + " rubrics processed: ");

	}

	private static List<NGramDictionary> processFolder(File folder) {
		// The label is trimmed and uppercased, and the second constructor argument is the same 0.5
		// for every rubric.
		Rubric rubric = new Rubric(folder.getName().trim().toUpperCase(), 0.5);

		System.out.println("Starting processing rubric: " + rubric);
		

		List<NGramDictionary> result = new ArrayList<NGramDictionary> ();
		
		// A plain file placed directly in the dictionary root reaches here and aborts the whole
		// run.
		if (!folder.isDirectory()) {
			throw new RuntimeException(
					"processFolder got not a directory file: " + folder);
		}

		List<List<NGram>> nGrams = new ArrayList<List<NGram>>();

		nGrams.addAll(Arrays.asList(new ArrayList<NGram>(), 
				new ArrayList<NGram>(), new ArrayList<NGram>()));

		File[] files = folder.listFiles();

		

		for (File file : files) {

			// The checks run in order, so a name holding several digits goes to the first that
			// matches, e.g. "12.txt" is read as 1-grams. A directory whose name contains a digit
			// is also passed to processFile.
			if (file.getName().contains("1")) {
				nGrams.get(0).addAll(processFile(1, file, rubric));
			} else if (file.getName().contains("2")) {
				nGrams.get(1).addAll(processFile(2, file, rubric));
			} else if (file.getName().contains("3")) {
				nGrams.get(2).addAll(processFile(3, file, rubric));
			} else if (!file.isDirectory()) {
				nGrams.get(0).addAll(processFile(1, file, rubric));
			} 
			else if (file.getName().toLowerCase().contains("тексты")) {
				// Тренировочные тексты
			} else {
				// Directories are allowed only if their name contains "тексты" in any case; any
				// other directory aborts the run.
				throw new RuntimeException(
						"Wrong file inside rubric folder: " + folder
								+ " file: " + file);
			}
		}
		
		int total = 0;
		
		for (int i = 0; i < 3; i++) {
			result.add(new NGramDictionary(rubric, (i + 1), nGrams.get(i)));
			total += nGrams.get(i).size();
		}
	
		System.out.println();
		System.out.println("Total ngrams: " + total);
		System.out.println("Finished processing rubric: " + rubric);

		System.out.println("===================================================");
		return result;
	}

	/**
	 * Only uppercase Cyrillic А to Я, Ё and the hyphen pass, which is enough because callers
	 * uppercase the text first.
	 */
	private static boolean isRussianLetter(char c) {
		return (c == 'Ё' || (c >= 'А' && c <= 'Я') || c == '-');
		
	}

	// Приведение Ё к Е
	private static char normalize(char c) {
		// Folding Ё into Е makes the two spellings of a word produce the same n-gram.
		if (c == 'Ё') return 'Е';
		
		return c;
	}

	private static List<NGram> processFile(int n, File file, Rubric r) {
		System.out.println("Processing " + n + "-grams from rubric " + r);
		List<NGram> nGrams = new ArrayList<NGram>();

		List<String> list = FileUtils.readLines(file);
		
		int count = 0;

		for (String str : list) {
			str = str.toUpperCase().trim();

			if (str.length() == 0)
				continue;

			// The line is split on single spaces, so a double space yields an empty token and the
			// line is dropped, by the count check or by the empty-word check.
			String[] words = str.split(" ");

			// Lines whose word count differs from n are skipped silently, e.g. a two-word line in
			// a 1-gram file.
			if (words.length != n)
				continue;

			boolean continueFlag = false;

			List<List<String>> stack = new ArrayList<List<String>>();
			for (String word : words) {
				String newWord = word.trim().toUpperCase();
				word = "";
				for (int i = 0; i < newWord.length(); i++) {
					// All other characters are stripped, e.g. "руда," becomes "РУДА".
					if (isRussianLetter(newWord.charAt(i)))
						word = word + normalize(newWord.charAt(i));
				}
				// If any word is left empty after filtering, the whole line is dropped.
				if (word.length() == 0) {
					continueFlag = true;
					break;
				}

				// Each position holds a one-element list, so the nested loops below yield exactly
				// one n-gram per accepted line.
				stack.add(Arrays.asList(new String[] { word }));
			}

			if (continueFlag)
				continue;

			if (n == 1) {
				for (int i = 0; i < stack.get(0).size(); i++) {

					NGram nGram = new NGram(new String[] { stack.get(0).get(i) });
					nGrams.add(nGram);
					count++;
				}
			} else if (n == 2) {
				for (int i = 0; i < stack.get(0).size(); i++) {
					for (int j = 0; j < stack.get(1).size(); j++) {
						NGram nGram = new NGram(new String[] {
								stack.get(0).get(i), stack.get(1).get(j) });
						nGrams.add(nGram);
						count++;
					}
				}
			} else if (n == 3) {
				for (int i = 0; i < stack.get(0).size(); i++) {
					for (int j = 0; j < stack.get(1).size(); j++) {
						for (int k = 0; k < stack.get(2).size(); k++) {
							NGram nGram = new NGram(new String[] {
									stack.get(0).get(i), stack.get(1).get(j),
									stack.get(2).get(k) });
							nGrams.add(nGram);
							count++;
						}
					}
				}
			}
		}
		
		// The line count includes skipped and blank lines, so it can exceed the n-gram count.
		System.out.println(list.size() + " lines read");
		System.out.println(count + " ngrams added");
		
		return nGrams;

	}

	private static void serializeDictionaryPool(DictionaryPool pool,
			String filename) {
		ObjectOutputStream out;
		try {
			out = new ObjectOutputStream(new BufferedOutputStream(
					new FileOutputStream(new File(filename))));
			System.out.println("Start writing dictionary pool to file...");
			try {
				out.writeObject(pool);
				out.flush();
				System.out.println("Dictionary pool successfully serialized");
			} catch (IOException e) {
				System.out.println(e);
				// The error is printed and rethrown so that the outer handler wraps it in a
				// RuntimeException after close runs in finally.
				throw e;
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}
}
