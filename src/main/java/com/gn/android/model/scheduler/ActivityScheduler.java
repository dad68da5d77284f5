package com.gn.android.model.scheduler;

import android.app.Activity;

import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * An activity scheduler that can be used to determine step by step which 
 * activity should be chosen for a procedure based on the app start count.<br>
 * For example the app start counter could be used and there could be four 
 * activities were one activity was declared to appear every couple of app starts.
 */
public class ActivityScheduler {

	/**
	 * The count of app starts. If an activity scheduler with an app start count of
	 * 4 for example is scheduled, a single step is run 4 times. The final schedule
	 * result of the last step is the result of the scheduling.
	 * @see #getAppStartCount()
	 * @see ActivityScheduler(int, List)
	 */
	private final int appStartCount;
	/**
	 * All scheduler items that are applicable for the scheduling.
	 * @see #getItems()
	 * @see ActivityScheduler(int, List)
	 */
	private final List<SchedulerItem> items;
	
	/**
	 * Creates a new activity scheduler with the passed values.
	 * @param appStartCount The amount of times the scheduling should be calculated. See 
	 * #appStartCount for more information.
	 * @param items All scheduler items that are applicable for the scheduling.
	 * @throws IllegalArgumentException Thrown if the passed app start count is invalid.
	 * @throws ArgumentNullException Thrown if the passed items list is null.
	 * @see #appStartCount
	 * @see #getAppStartCount()
	 * @see #items
	 * @see #getItems()
	 */
	public ActivityScheduler(final int appStartCount, final List<SchedulerItem> items) {
		if (appStartCount < 0)
			throw new IllegalArgumentException("The activity scheduler could not been created, because the passed app start count is invalid.");
		if (items == null)
			throw new ArgumentNullException();
		
		this.appStartCount = appStartCount;
		// The list is kept, not copied. Scheduling writes iterationsWaited into these same items,
		// and later changes to the list affect later runs.
		this.items = items;
	}
	
	/**
	 * The count of app starts. If an activity scheduler with an app start count of 
	 * 4 for example is scheduled, a single step is run 4 times. The final schedule 
	 * result of the last step is the result of the scheduling. 
	 * @return The app start count.
	 * @see #appStartCount
	 * @see ActivityScheduler(int, List)
	 */
	public int getAppStartCount() {
		return this.appStartCount;
	}
	
	/**
	 * All scheduler items that are applicable for the scheduling.
	 * @return The items.
	 * <p>Will never return null.</p>
	 * @see #items
	 * @see ActivityScheduler(int, List)
	 */
	public List<SchedulerItem> getItems() {
		return this.items;
	}
	
	/**
	 * Calculates the winner of the schedule iterations.<br>
	 * <p>This method does the same as {@link #scheduleWithHistory()}, but only 
	 * the last (final) winner of the scheduling process is returned and no history 
	 * information (= the winners before the last iteration) are returned.</p>
	 * @return The winner of the last iteration. Equal to using the 
	 * {@link #scheduleWithHistory()} method and getting the last item.
	 * <p>Will never be null.</p>
	 * @see #scheduleWithHistory()
	 */
	public Class<? extends Activity> schedule() {
		// reset all items
		this.reset();
		
		// schedule
		for (int i = 1; i < this.getAppStartCount(); i++) {
			// the queue for the current iteration
			final LinkedList<SchedulerItem> queue = this.calcQueueAtIteration(i);
			// schedule this iteration
			this.scheduleIteration(queue);
		}
		
		// return the final winner
		final LinkedList<SchedulerItem> queue = this.calcQueueAtIteration(this.getAppStartCount());
		// The loop above runs iterations 1 to n-1 only to advance the wait counters; their winners
		// are dropped. An app start count of 0 reaches iteration 0 here and throws
		// IllegalArgumentException.
		final Class<? extends Activity> winner = this.scheduleIteration(queue).getActivity();
		return winner;
	}
	
	/**
	 * Runs the scheduling process like described in {@link #schedule()}, but returns 
	 * the winners of all iterations up to the final iteration (including). 
	 * @return <p>The winner of each iteration ({@link #getAppStartCount()} items in 
	 * the list).<br>
	 * The final winner is the element at <code>{@link #getAppStartCount()} - 1</code>.</p>
	 * <p>Will never be null.</p>
	 * @see #schedule()
	 */
	public List<SchedulerItem> scheduleWithHistory() {
		// reset all items
		this.reset();
		
		// initialize the return list
		final List<SchedulerItem> winners = new LinkedList<SchedulerItem>();
		
		// schedule all iterations
		for (int i = 1; i <= this.getAppStartCount(); i++) {
			// the queue for the current iteration
			final LinkedList<SchedulerItem> queue = this.calcQueueAtIteration(i);
			// schedule this iteration
			final SchedulerItem winner = this.scheduleIteration(queue);
			winners.add(winner);
		}
		
		// Holds exactly appStartCount winners, and is empty for a count of 0. The same item can
		// appear many times.
		return winners;
	}
	
	/**
	 * Resets all items. This method has to be called before any scheduling process can be run. 
	 */
	private void reset() {
		// Counters left by a previous run are cleared, so every run starts from the same state;
		// only the random tie breaks differ between runs.
		for (final SchedulerItem item : this.getItems()) {
			item.setIterationsWaited(0);
		}
	}
	
	/**
	 * Calculates the queue of all items at the passed iteration.
	 * <p>An example: Passing the value 6 would return all items which have a priority which is a divisor of 6.</p>
	 * @param iteration The iteration value. Must be greater 0.
	 * @return The queue. Will never be <code>null</code> and will, depending 
	 * on the passed iteration and items priorities, be empty.
	 * @throws IllegalArgumentException Thrown if the passed iteration value is invalid.
	 */
	private LinkedList<SchedulerItem> calcQueueAtIteration(final int iteration) {
		if (iteration < 1)
			throw new IllegalArgumentException("The iteration queue could not been calculated, because the passed iteration value is invalid.");
		
		final LinkedList<SchedulerItem> queue = new LinkedList<SchedulerItem>();
		for (final SchedulerItem item : this.getItems()) {
			// floating point modulo, so a priority of 0 never matches instead of dividing by zero
			final float priority = item.getPriority();
			final float iterationFloat = iteration;
			// Iteration 6 with priorities 1, 2, 3 and 4 gives a queue of the first three items.
			// Whole numbers up to 2^24 are exact as float, so in that range this matches integer
			// divisibility.
			if (iterationFloat % priority == 0.0F) {
				queue.add(item);
			}
		}
		return queue;
	}
	
	/**
	 * Executes an iteration. The item with the highest priority of the queue wins 
	 * the iteration (if multiple items have the same value, one of them will be randomly chosen). 
	 * The waited iterations counter of an item is added to its priority.<br>
	 * After calculating the result of this iteration, the iterations waited counters 
	 * of all items in the queue are increased by 1 and the counter of the winner 
	 * is reset to 0.
	 * @param queue The queue of which the item with the highest priority should win. 
	 * Must have at least one element.
	 * @return The item which has won the item. 
	 * @throws IllegalArgumentException Thrown if an empty queue was passed.
	 * @throws ArgumentNullException Thrown if the passed queue is null.
	 */
	private SchedulerItem scheduleIteration(final LinkedList<SchedulerItem> queue) {
		// test for errors
		if (queue == null)
			throw new ArgumentNullException();
		// An iteration that no priority divides yields an empty queue and throws here. Any item
		// with priority 1 in the list prevents that.
		if (queue.isEmpty() == true)
			throw new IllegalArgumentException("The iteration schedule could not been executed, because an empty queue was passed.");
		
		// determine the winning item
		SchedulerItem winner = queue.getFirst();
		final LinkedList<SchedulerItem> winners = new LinkedList<SchedulerItem>();
		// The first item is compared with itself and enters winners through the equal branch, so
		// the list is never empty after the loop.
		for (final SchedulerItem item : queue) {
			// Effective priority is base priority plus waited iterations. For example, priority 1
			// after waiting 3 queued iterations scores 4 and ties with a fresh priority 4 item.
			final int itemPriority = item.getPriority() + item.getIterationsWaited();
			final int winnerPriority = winner.getPriority() + winner.getIterationsWaited();
			if (itemPriority > winnerPriority) {
				winner = item;
				winners.clear();
				winners.add(winner);
			} else if (itemPriority == winnerPriority) {
				winners.add(item);
			}
		}
		// if more than one winner exists, a winner will be randomly chosen
		if (winners.size() == 1) {
			winner = winners.getFirst();
		} else {
			final Random randomizer = new Random();
			int randomInt = randomizer.nextInt(winners.size());
			randomInt = randomInt % winners.size(); // ensure that the randomized int is not greater the list size
			winner = winners.get(randomInt);
		}
		
		// update the wait times of all items
		for (final SchedulerItem item : queue) {
			// Only queued items age. An item outside the queue keeps its counter, so waiting
			// counts only the iterations the item took part in.
			item.setIterationsWaited(item.getIterationsWaited() + 1);
		}
		// set the waiting count of the winner to 0, because he is waiting no longer
		winner.setIterationsWaited(0);
		
		return winner;
	}
	
}
