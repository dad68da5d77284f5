package com.gn.common.control.console.userinput;

/**
 * Answer set holding every integer from "from" to "to", both inclusive.
 */
public class IntegerRangeAnswers extends Answers
{
	public IntegerRangeAnswers(int from, int to)
	{
		super(createIntegerAnswers(from, to));
	}
	
	private static Answer[] createIntegerAnswers(int from, int to)
	{
		// Negative bounds and from > to are rejected, so 0 to 0 is the smallest range allowed and
		// gives one answer.
		if (from < 0 || from > to)
		{
			throw new IllegalArgumentException("Die Antworten konnte nicht erstellt werden, da die untere Grenze der Nummerierung der Antworten ungültig ist.");
		}
		
		if (to < 0 || to < from)
		{
			throw new IllegalArgumentException("Die Antworten konnte nicht erstellt werden, da die obere Grenze der Nummerierung der Antworten ungültig ist.");
		}
		
		Answer[] answers = new Answer[to - from + 1];
		
		// From 1 to 3 the array has 3 - 1 + 1 = 3 slots, filled with 1, 2 and 3 in that order.
		for (int i = 0; i < (to - from + 1); i++)
		{
			answers[i] = new IntegerAnswer(from + i);
		}
		
		return answers;
	}
}
