/*
 * Checks console questions: each Question writes its text and the choices to a print stream, reads
 * one typed line and returns the matching answer or throws InvalidAnswerException. The tests use
 * in-memory streams in place of the console.
 */
package com.gn.common.control.console.userinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class QuestionTest {

	/**
	 * One output buffer collects everything a test prints, so assertions see the whole text
	 * written so far.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	private Answer ask(Answers answers, String typed) {
		return new Question("Continue?", answers, new ByteArrayInputStream(typed.getBytes()), new PrintStream(output, true))
				.ask();
	}

	@Test
	public void answerIsReadFromTheInputAndInvalidAnswerIsRefused() {
		Answer yes = ask(new YesNoAnswers(), "yes\n");
		assertEquals(YesNoEnum.YES, yes.getValue());
		// The question is followed by its choices in parentheses, separated by " | ", each on its
		// own line.
		assertEquals("Continue?\n(yes | no)\n", output.toString());

		// The range 1 to 3 accepts "2" and returns it as the number 2.
		assertEquals(2, ask(new IntegerRangeAnswers(1, 3), "2\n").getValue());
		try {
			ask(new IntegerRangeAnswers(1, 3), "4\n");
			throw new AssertionError("an answer outside the choices must be refused");
		} catch (InvalidAnswerException expected) {
			// The refusal message quotes the typed text.
			assertTrue(expected.getMessage().contains("\"4\""));
		}
	}

	@Test
	public void choiceTypedAsDisplayedIsAccepted() {
		Answer answer = ask(new StringListAnswers(Arrays.asList("Berlin", "Paris")), "Paris\n");
		assertEquals("Paris", answer.getValue());
		assertTrue(output.toString().contains("(Berlin | Paris)"));
	}

	@Test
	public void questionsOnOneInputReadItLineByLine() {
		// Both questions share one input stream: the first consumes "yes" and the second must read
		// the next line, "2".
		InputStream input = new ByteArrayInputStream("yes\n2\n".getBytes());
		PrintStream writer = new PrintStream(output, true);
		assertEquals(YesNoEnum.YES, new Question("Continue?", new YesNoAnswers(), input, writer).ask().getValue());
		assertEquals(2, new Question("How many?", new IntegerRangeAnswers(1, 3), input, writer).ask().getValue());
	}
}
