/*
 * Console prompt that prints a question with its permitted answers, reads one line of input, and
 * converts it into an Answer through the Answers set. Readers are cached per InputStream in a
 * shared static map, so several Question objects on the same stream, such as System.in, share one
 * buffered reader. This keeps input that has already been buffered from being lost between
 * questions.
 */
package com.gn.common.control.console.userinput;

import com.gn.common.exception.ArgumentNullException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Map;
import java.util.WeakHashMap;

public class Question
{
	/** One reader per input, so that lines read ahead for one question stay for the next. */
	private static final Map<InputStream, BufferedReader> READERS = new WeakHashMap<InputStream, BufferedReader>();

	private final String question;
	private final Answers possibleAnswer;
	private final InputStream input;
	private final PrintStream writer;
	
	public Question(String question, Answers possibleAnswers, InputStream input, PrintStream writer)
	{
		if (question == null)
		{
			throw new ArgumentNullException();
		}
		
		if (possibleAnswers == null)
		{
			throw new ArgumentNullException();
		}
		
		if (writer == null)
		{
			throw new ArgumentNullException();
		}
		
		if (input == null)
		{
			throw new ArgumentNullException();
		}
		
		this.question = question;
		this.possibleAnswer = possibleAnswers;
		this.input = input;
		this.writer = writer;
	}
	
	public String getQuestion()
	{
		return this.question;
	}
	
	public Answers getPossibleAnswers()
	{
		return this.possibleAnswer;
	}
	
	public PrintStream getWriter()
	{
		return this.writer;
	}
	
	public InputStream getInput()
	{
		return this.input;
	}
	
	/**
	 * Output looks like "Continue?" followed by "(yes | no)" on the next line. The output is
	 * flushed before reading so the prompt is visible while the call blocks.
	 */
	public Answer ask()
	{
		PrintStream writer = this.getWriter();
		writer.println(this.getQuestion());
		writer.print("(");
		Answer[] possibleAnswers = this.getPossibleAnswers().getPossibleAnswers();
		
		for (int i = 0; i < possibleAnswers.length; i++)
		{
			// Choices are shown exactly as parse compares them (toString).
			String possibleAnswer = possibleAnswers[i].toString();
			writer.print(possibleAnswer);
			
			// A separator is printed after every choice except the last, so three choices give two
			// " | ".
			if (i < (possibleAnswers.length - 1))
			{
				writer.print(" | ");
			}
		}
		
		writer.print(")");
		writer.print("\n");
		writer.flush();
		
		BufferedReader answerReader;
		// The lookup and insert are one synchronized step because WeakHashMap is not thread-safe.
		// Without it, two threads could create two readers on one stream.
		synchronized (READERS)
		{
			answerReader = READERS.get(this.getInput());
			if (answerReader == null)
			{
				answerReader = new BufferedReader(new InputStreamReader(this.getInput()));
				READERS.put(this.getInput(), answerReader);
			}
		}
		String answerString;
		
		try
		{
			// readLine returns null at end of input, and parse then rejects that null with
			// ArgumentNullException.
			answerString = answerReader.readLine();	
		}
		catch(IOException e)
		{
			// The checked IOException is rethrown unchecked, keeping it as the cause.
			throw new RuntimeException(e.getMessage(), e);
		}
		
		// Text that matches no choice ends in InvalidAnswerException, not in a repeated prompt.
		return this.getPossibleAnswers().parse(answerString);
	}
}
