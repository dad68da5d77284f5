package com.gn.android.model.scheduler;

import android.app.Activity;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

/**
 * Represents an item (= activity) of an activity scheduler.
 */
public class SchedulerItem {

	/**
	 * The activity that is represented by the item. 
	 * @see #getActivity()
	 * @see SchedulerItem(Class, int)
	 */
	private final Class<? extends Activity> activity;
	/**
	 * The priority of the item. This value represents how often an item 
	 * should be displayed at all. A priority of 2 means that every second 
	 * iteration, a priority of 3 that every third iteration and so on.
	 * @see #getPriority()
	 * @see SchedulerItem(Class, int)
	 */
	private int priority;
	/**
	 * The count of iterations this item was waiting since the last time 
	 * it was chosen in the scheduling process.
	 * @see #getIterationsWaited()
	 * @see #setIterationsWaited(int)
	 */
	private int iterationsWaited;
	
	/**
	 * Creates a new scheduler item instance with the passed values.
	 * @param activity The activity which should be displayed.
	 * @param priority The priority of the item.
	 * @throws IllegalArgumentException Thrown if the passed priority is invalid.
	 * @throws ArgumentNullException Thrown if the passed activity is null. 
	 * @see #activity
	 * @see #getActivity()
	 * @see #priority
	 * @see #getPriority()
	 */
	public SchedulerItem(final Class<? extends Activity> activity, final int priority) {
		if (activity == null)
			throw new ArgumentNullException();
		// 0 is accepted, but such an item never enters a queue, because the scheduler's float
		// modulo by 0 yields NaN.
		if (priority < 0)
			throw new IllegalArgumentException("The scheduler item could not been created, because the passed priority value is invalid.");
		
		this.activity = activity;
		this.priority = priority;
		// A new item starts with no waiting, the same state that ActivityScheduler's reset
		// produces.
		this.setIterationsWaited(0);
	}
	
	/**
	 * The activity that is represented by the item.
	 * @return The activity. 
	 * <p>Will never be <code>null</code>.</p>
	 * @see #activity
	 * @see SchedulerItem(Class, int)
	 */
	public Class<? extends Activity> getActivity() {
		return this.activity;
	}
	
	/**
	 * The priority of the item. This value represents how often an item should be 
	 * displayed at all. A priority of 2 means that every 2 iterations, a priority of 
	 * 3 that every third iteration and so on (practical examples below). This priority is 
	 * an absolute value that only can be modified using this class.
	 * <p>For example if 4 items with priority 1 to 4 want to show themselves, the item 
	 * with priority 1 will enter the queue every time, the item with priority 2 every second 
	 * time, the item with priority 3 every third time and the item with priority 4 every 
	 * fourth time.</p>
	 * @return The priority.
	 * @see #priority
	 * @see SchedulerItem(Class, int)
	 */
	public int getPriority() {
		return this.priority;
	}
	
	/**
	 * The count of iterations this item was waiting since the last time it was 
	 * chosen in the scheduling process.
	 * <p>This value will be used internally to change the priority of this item 
	 * in a queue to give other items with a lower priority a chance to get the win. 
	 * Using this value the priority of this item will be increased in every iteration 
	 * until this item represents the new winner and the priority will fall back to the 
	 * original one.</p>
	 * @return The iterations waited. Will always be greater equal 0.
	 * @see #iterationsWaited
	 * @see SchedulerItem(Class, int)
	 * @see #setIterationsWaited(int)
	 */
	public int getIterationsWaited() {
		return this.iterationsWaited;
	}
	/**
	 * Sets the iterations waited of this item. 
	 * @param iterationsWaited The iterations waited counter.
	 * @throws IllegalArgumentException Thrown if the passed value is invalid. 
	 * @see #iterationsWaited
	 * @see #getIterationsWaited()
	 */
	public void setIterationsWaited(final int iterationsWaited) {
		// Rejecting negatives keeps the effective priority (priority plus waited) at or above the
		// base priority.
		if (iterationsWaited < 0)
			throw new IllegalArgumentException("The iteration waited field could not been set, because the passed value is invalid.");
		this.iterationsWaited = iterationsWaited;
	}
	
	@Override
	public boolean equals(final Object other) {
		// equals and hashCode both go through helpers with the same flag, so any change to one has
		// to be made to the other.
		return Comparer.equals(this, other, true);
	}
	
	@Override
	public int hashCode() {
		return HashCodeCalculator.calcHashcode(this, true);
	}

	@Override
	public String toString() {
		return "SchedulerItem [activity=" + this.activity + ", priority=" + this.priority + ", iterationsWaited=" + this.iterationsWaited + "]";
	}
	
}
