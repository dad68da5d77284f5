/*
 * Picks an activity for the current app start by replaying every start from the first one. At
 * start i the queue holds the items whose priority divides i. Among them, the item with the
 * highest priority plus iterations waited wins, and ties are broken at random. Then every queued
 * item's wait grows by one and the winner's wait returns to zero. The wait counters live on the
 * shared SchedulerItem objects, so each public method resets them before replaying.
 */
package com.gn.android.common.model.scheduler;

import android.app.Activity;

import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Schedules activities by priorities.
 */
public class ActivityScheduler {

	private final List<SchedulerItem> items;
	/**
	 * Number of the current app start, at least zero. schedule replays starts 1 through this
	 * value, so zero makes it throw when it builds the queue for start 0.
	 */
	private final int appStartCount;

	public ActivityScheduler( final int appStartCount, final List<SchedulerItem> items ) {
		if (appStartCount < 0)
			throw new IllegalArgumentException( "The activity scheduler could not been created, because the passed app start count is invalid." );

		if (items == null)
			throw new ArgumentNullException();

		this.appStartCount = appStartCount;
		this.items = items;
	}

	public int getAppStartCount() {
		return this.appStartCount;
	}

	public List<SchedulerItem> getItems() {
		return this.items;
	}

	/**
	 * Schedules the currently scheduled activity.
	 * @return The scheduled activity.
	 */
	public Class<? extends Activity> schedule() {
		reset();
		LinkedList<SchedulerItem> scheduleQueue;
		// Starts before the current one only advance the wait counters, and their winners are
		// discarded.
		for (int i = 1; i < getAppStartCount(); i++) {
			scheduleQueue = calcQueueAtIteration( i );
			scheduleIteration( scheduleQueue );
		}

		scheduleQueue = calcQueueAtIteration( getAppStartCount() );
		final SchedulerItem winner = scheduleIteration( scheduleQueue );

		final Class<? extends Activity> winnerActivity = winner.getActivity();
		return winnerActivity;
	}

	/**
	 * Calculates the history of scheduled activities per iterations.
	 * @return A list containing each iteration the winner which has been scheduled.
	 */
	public List<SchedulerItem> scheduleWithHistory() {
		reset();
		final List<SchedulerItem> winners = new LinkedList<SchedulerItem>();
		for (int i = 1; i <= getAppStartCount(); i++) {
			final LinkedList<SchedulerItem> scheduleQueue = calcQueueAtIteration( i );
			final SchedulerItem winner = scheduleIteration( scheduleQueue );
			winners.add( winner );
		}

		return winners;
	}

	private void reset() {
		for (SchedulerItem curItem : getItems()) {
			curItem.setIterationsWaited( 0 );
		}
	}

	private LinkedList<SchedulerItem> calcQueueAtIteration( final int iteration ) {
		if (iteration < 1)
			throw new IllegalArgumentException( "The iteration queue could not been calculated, because the passed iteration value is invalid." );

		final LinkedList<SchedulerItem> iterationQueue = new LinkedList<SchedulerItem>();
		for (SchedulerItem curItem : getItems()) {
			float priority = curItem.getPriority();
			float iterationFloat = iteration;
			// The modulo is computed in float, so a priority 2 item joins only on starts 2, 4, 6
			// and so on. Priority 0 gives NaN and never joins. A start whose queue ends up empty
			// makes scheduleIteration throw.
			if (iterationFloat % priority == 0)
				iterationQueue.add( curItem );
		}

		return iterationQueue;
	}

	/**
	 * Returns the next element in the queue.
	 * @param queue
	 * 	a queue which should been scheduled.
	 * @return The scheduled activity.
	 */
	private SchedulerItem scheduleIteration( final LinkedList<SchedulerItem> queue ) {
		if (queue == null)
			throw new ArgumentNullException();
		else if (queue.isEmpty() == true)
			throw new IllegalArgumentException( "The iteration schedule could not been executed, because an empty queue was passed." );

		// The first item is compared with itself, so it always enters the draw list; a strictly
		// higher effective priority clears the list and starts it again with the new winner.
		SchedulerItem winner = queue.getFirst();
		// Calculate the winner
		final LinkedList<SchedulerItem> draw = new LinkedList<SchedulerItem>();
		for (SchedulerItem curItem : queue) {
			final int curEffectivePriority = curItem.getPriority() + curItem.getIterationsWaited();
			final int winnerEffectivePriority = winner.getPriority() + winner.getIterationsWaited();

			if (curEffectivePriority > winnerEffectivePriority) {
				winner = curItem;
				draw.clear();
				draw.add( winner );
			}
			else if (curEffectivePriority == winnerEffectivePriority) {
				draw.add( curItem );
			}
		}

		final SchedulerItem finalWinner;
		// For two priority 1 items A and B with no wait, both score 1 and one is picked at random,
		// say A. A then waits 0 and B waits 1, so B scores 2 and wins start 2, and after that they
		// alternate.
		if (draw.size() == 1) {
			finalWinner = draw.getFirst();
		}
		else {
			// It was a draw
			final Random randomizer = new Random();
			int selectedIndex = randomizer.nextInt( draw.size() );
			selectedIndex = selectedIndex % draw.size();
			finalWinner = draw.get( selectedIndex );
		}

		// Every queued item, the winner included, gains one wait before the winner is reset, while
		// items outside this start's queue keep their counters unchanged.
		for (SchedulerItem curItem : queue) {
			curItem.setIterationsWaited( curItem.getIterationsWaited() + 1 );
		}

		finalWinner.setIterationsWaited( 0 );

		return finalWinner;
	}

}
