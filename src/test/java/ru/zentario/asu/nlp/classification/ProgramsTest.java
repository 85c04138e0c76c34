/*
 * Runs the three command-line programs end to end through their main methods and checks what they
 * print or write. Each test first builds a serialized dictionary pool with DictionaryPoolParser in
 * the JUnit temporary folder. It then loads that pool into Rubrication directly, feeds a text to
 * Classification and reads back its output file, or runs TestClassification over a rubric folder
 * and searches the printed report. The run helper swaps System.out for an in-memory buffer, so a
 * program's console output becomes a string.
 */
package ru.zentario.asu.nlp.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.zentario.asu.nlp.classification.rubrix.DictionaryPoolParser;
import ru.zentario.asu.nlp.classification.rubrix.Rubric;
import ru.zentario.asu.nlp.classification.rubrix.Rubrication;
import ru.zentario.asu.nlp.classification.tokenization.Tokenization;

/**
 * The three programs run through their main methods on the example data, as the README runs them.
 */
public class ProgramsTest {

	/**
	 * Relative path, resolved against the working directory, so these tests expect to run from the
	 * project root.
	 */
	private static final String RUBRICS = "example/rubrics";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Writes the pool to pool.ser under the temporary root and returns that path; the parser's
	 * console output is discarded.
	 */
	private String buildPool(String rubrics) {
		String pool = new File(temp.getRoot(), "pool.ser").getPath();
		run(() -> DictionaryPoolParser.main(new String[] { rubrics, pool }));
		return pool;
	}

	private static String run(Runnable program) {
		PrintStream stdout = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on, and the bytes are later decoded with the same default charset this
		// PrintStream encodes with.
		System.setOut(new PrintStream(bytes, true));
		try {
			program.run();
		} finally {
			// Restored in finally, so a program that throws does not leave System.out redirected
			// for later tests.
			System.setOut(stdout);
		}
		return new String(bytes.toByteArray());
	}

	private List<String> classify(String text, String pool) throws IOException {
		File input = temp.newFile();
		Files.write(input.toPath(), text.getBytes(StandardCharsets.UTF_8));
		String output = new File(temp.getRoot(), "out.txt").getPath();
		// Categories come from the example folder, and the result is read back from the output
		// file line by line.
		run(() -> Classification.main(new String[] { input.getPath(), pool, "example/categories", output }));
		return Files.readAllLines(new File(output).toPath(), StandardCharsets.UTF_8);
	}

	private static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void parserWritesPoolThatRubricationLoads() {
		Rubrication rubrication = new Rubrication();
		rubrication.initialize(buildPool(RUBRICS));

		Map<Rubric, Double> rubrics = rubrication.getRubrics(
				Tokenization.getWordsForSentences("Открытая добыча бокситов. Кимберлитовая трубка."));

		// Rubric equality uses only the label, so the 0.5 weights here do not affect the
		// comparison.
		assertEquals(new HashSet<Rubric>(Arrays.asList(new Rubric("01 БОКСИТЫ", 0.5), new Rubric("02 АЛМАЗЫ", 0.5))),
				rubrics.keySet());
	}

	@Test
	public void classificationWritesCategoriesOfTheTextsRubric() throws IOException {
		String pool = buildPool(RUBRICS);
		String text = new String(Files.readAllBytes(new File("example/input.txt").toPath()), StandardCharsets.UTF_8);

		// Compared as sets, so the order of the category lines does not matter; the diamond text
		// below gets an industry but no metal.
		assertEquals(new HashSet<String>(Arrays.asList("Металл: АЛЮМИНИЙ", "Отрасль: ГОРНАЯ ПРОМЫШЛЕННОСТЬ")),
				new HashSet<String>(classify(text, pool)));
		assertEquals(new HashSet<String>(Arrays.asList("Металл: не определено", "Отрасль: ГОРНАЯ ПРОМЫШЛЕННОСТЬ")),
				new HashSet<String>(classify("Найдены крупные алмазы.", pool)));
	}

	@Test
	public void classificationWritesNotFoundForTextMatchingNoRubric() throws IOException {
		assertEquals(new HashSet<String>(Arrays.asList("Металл: не определено", "Отрасль: не определено")),
				new HashSet<String>(classify("Завтра будет дождь.", buildPool(RUBRICS))));
	}

	@Test
	public void classificationWithWrongArgumentCountPrintsUsageAndWritesNothing() {
		String output = new File(temp.getRoot(), "out.txt").getPath();

		String printed = run(() -> Classification.main(new String[] { "example/input.txt", output }));

		assertEquals("Usage: <input file> <microdicts> <dictionary folder> <output-file>", printed.trim());
		// Two arguments instead of four: only the usage line is printed and no output file is
		// created.
		assertFalse(new File(output).exists());
	}

	@Test
	public void testClassificationPrintsTotals() {
		String pool = buildPool(RUBRICS);

		String printed = run(() -> TestClassification.main(new String[] { RUBRICS, pool }));

		// Two rubrics, each with a test text, and both texts classified correctly give 2 of 2,
		// that is 100.0 %.
		assertTrue(printed, printed.contains("Рубрик всего: 2\nРубрик с тестовыми файлами (проверено): 2\n"
				+ "Всего файлов проверено: 2\nКлассифицировано корректно: 2\nТочность классификации %: 100.0"));
	}

	@Test
	public void testClassificationCountsUnmatchedTextAndLeavesRubricWithoutTextsOutOfBuckets() throws IOException {
		// Кот gets one dictionary and two texts, one containing a dictionary word and one
		// containing none; Пес gets a dictionary but no texts.
		File rubrics = temp.newFolder("rubrics");
		write(new File(rubrics, "Кот/1"), "кот\nкошка\n");
		write(new File(rubrics, "Кот/Тексты/1.txt"), "Кошка спит.");
		write(new File(rubrics, "Кот/Тексты/2.txt"), "Идет дождь и град.");
		write(new File(rubrics, "Пес/1"), "собака\n");
		String pool = buildPool(rubrics.getPath());

		String printed = run(() -> TestClassification.main(new String[] { rubrics.getPath(), pool }));

		// Cut at the per-rubric heading so the ПЕС check looks only at the buckets; 1 of 2 correct
		// for КОТ lands in the 50 - 59 % bucket.
		String buckets = printed.substring(printed.indexOf("Точность по рубрикам"));
		assertTrue(printed, buckets.contains("50 - 59 %  :\nКОТ\n"));
		assertFalse(printed, buckets.contains("ПЕС"));
		// The rain text matches no dictionary, so it is reported as not determined and counts
		// against Кот.
		assertTrue(printed, printed.contains("ПРИСВОЕНА РУБРИКА: не определено"));
		assertTrue(printed, printed.contains("Рубрик всего: 2\nРубрик с тестовыми файлами (проверено): 1\n"
				+ "Всего файлов проверено: 2\nКлассифицировано корректно: 1\n"));
	}
}
