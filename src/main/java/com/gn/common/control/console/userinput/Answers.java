/*
 * Fixed set of permitted answers that converts typed text back into an Answer by comparing it with
 * each answer's toString.
 */
package com.gn.common.control.console.userinput;

import com.gn.common.exception.ArgumentNullException;

public class Answers
{	
	private final Answer[] possibleAnswers;
	
	public Answers(Answer[] possibleAnswers)
	{
		if (possibleAnswers == null)
		{
			throw new ArgumentNullException();
		}
		
		this.possibleAnswers = possibleAnswers;
	}
	
	public Answer[] getPossibleAnswers()
	{
		return this.possibleAnswers;
	}
	
	/**
	 * Matching is exact and case-sensitive, and the first matching answer wins. It returns a
	 * clone, so callers never receive the stored instance. Unmatched text raises
	 * InvalidAnswerException.
	 */
	public Answer parse(String answerString)
	{
		if (answerString == null)
		{
			throw new ArgumentNullException();
		}
		
		for (Answer answer : this.getPossibleAnswers())
		{
			if (answer.toString().equals(answerString) == true)
			{
				return answer.createClone();
			}
		}
		
		throw new InvalidAnswerException(null, answerString);
	}
}
