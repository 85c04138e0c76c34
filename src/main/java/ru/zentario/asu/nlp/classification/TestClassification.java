/*
 * Measures classification accuracy over a labelled folder tree. Each subfolder of the first
 * argument is a rubric, and its uppercased name is the expected label. The first subdirectory
 * inside it supplies the test texts. Every text is tokenized, scored by a Rubrication loaded from
 * the second argument, and counted correct when the top rubric's label equals the folder name.
 * Per-rubric counts are printed, each rubric is placed in a 10% accuracy bucket, and overall
 * totals close the report.
 */
package ru.zentario.asu.nlp.classification;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.zentario.asu.nlp.classification.rubrix.Rubric;
import ru.zentario.asu.nlp.classification.rubrix.Rubrication;
import ru.zentario.asu.nlp.classification.tokenization.Tokenization;
import ru.zentario.asu.nlp.classification.util.FileUtils;

public class TestClassification {
	public static void main(String[] args)
	{
		File inputFile = new File(args[0]);
		
		Rubrication rubrication = new Rubrication();
		rubrication.initialize(args[1]);
		
		File [] dirs = inputFile.listFiles();
		
		int totalRubrics = 0;
		int rubricsWithFiles = 0;
		
		int totalFiles = 0;
		int correctResult = 0;
		
		// Bucket i collects rubrics whose accuracy falls from i*10 to i*10+9 percent.
		Set<String>[] accuracyBuckets = new HashSet[10];
		for (int i = 0; i < 10; i++)
		{
			accuracyBuckets[i] = new HashSet<String>();
		}
		
		
		
		for (File dir : dirs)
		{
			 
			totalRubrics++;
			
			// Uppercased and trimmed so it can be compared directly with rubric labels built the
			// same way by DictionaryPoolParser.
			String rubricName = dir.getName().toUpperCase().trim();
			System.out.println("Обработка рубрики: " + rubricName);
			System.out.println();
			
			File [] files = dir.listFiles();
			
			File [] testFiles = new File[0];
			// Only the first subdirectory in listing order is used; plain files directly in the
			// rubric folder and any later subdirectories are ignored.
			for (File f : files)
			{
				if (f.isDirectory())
				{
					testFiles = f.listFiles();
					break;
				}
			}
			
			// A rubric counts as checked only when that subdirectory has at least one entry.
			if (testFiles.length != 0)
			{
				rubricsWithFiles++;				
			}
			
			int tCount = 0;
			int cCount = 0;
			
			
			for (File iFile : testFiles)
			{
				String text = "";
				
				try
				{
					text = FileUtils.readContent(iFile);
				}
				catch (Exception e)
				{	
					// Unreadable files are skipped before the counters are raised, so they are
					// missing from every total.
					continue;
				}
				
				System.out.print("Обработка файла: " + iFile.getName() + " ");

				totalFiles++;
				tCount++;
				
				long timeBefore = System.currentTimeMillis();
				List<List<String>> sentences = Tokenization.getWordsForSentences(text);
				Map<Rubric, Double> rubrics = rubrication.getRubrics(sentences);
				long resultTime = System.currentTimeMillis() - timeBefore;
				
				Rubric headRubric = null;
				
				for (Rubric rubric : rubrics.keySet())
				{
					// Highest score wins; ties keep the first rubric seen, and an empty score map
					// leaves null, counted as not correct.
					if (headRubric == null || rubrics.get(rubric) > rubrics.get(headRubric))
					{
						headRubric = rubric;							
					}
					
				}
				
				if (headRubric != null && headRubric.getLabel().equals(rubricName))
				{
					System.out.println(" КОРРЕКТНО");
					correctResult++;
					cCount++;
				}
				else
				{
					System.out.println(" НЕКОРРЕКТНО. ПРИСВОЕНА РУБРИКА: " + (headRubric == null ? "не определено" : headRubric.getLabel()));
				}
			}
			
			System.out.println();
			System.out.println("Всего файлов: " + tCount);
			System.out.println("Распознано корректно: " + cCount);		
			
			// With no test files tCount is 0, giving NaN, which casts to 0; such a rubric is left
			// out of the accuracy buckets.
			double accuracy = (double) cCount / tCount * 100;
			
			
			// The cast applies before the division, e.g. 7 of 9 correct gives 77.7, which casts to
			// 77 and lands in bucket 7.
			int bucket = (int) accuracy / 10;
			// A 100% rubric would land in bucket 10, so it is moved into the last bucket.
			if (bucket == 10) bucket = 9;
			
			if (tCount != 0) accuracyBuckets[bucket].add(rubricName);
			
			
			
			
			System.out.println();
			System.out.println("====================================================");
			System.out.println();
		}
		
		System.out.println();
		System.out.println();
		System.out.println("Точность по рубрикам: ");
		
		for (int i = 0; i < accuracyBuckets.length; i++)
		{
			System.out.println(i*10 + " - " + ((i+1)*10-1) + " %  :" );
			for(String rubricName : accuracyBuckets[i])
			{
				System.out.println(rubricName);
			}
			
			System.out.println();
			
		}
		
		
		System.out.println();
		System.out.println();
		
		System.out.println("Рубрик всего: " + totalRubrics);
		System.out.println("Рубрик с тестовыми файлами (проверено): " + rubricsWithFiles);
		System.out.println("Всего файлов проверено: " + totalFiles);
		System.out.println("Классифицировано корректно: " + correctResult);
		// Overall accuracy is computed over all counted files, so rubrics with more files weigh
		// more.
		System.out.println("Точность классификации %: " + ((double) correctResult / totalFiles * 100));
		
	}
}
