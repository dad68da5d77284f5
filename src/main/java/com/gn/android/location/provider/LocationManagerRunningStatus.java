package com.gn.android.location.provider;

import java.util.HashMap;

/**
 * The states of the location manager. Not supported location managers return always {@link #UNKNOWN} as state.
 */
public enum LocationManagerRunningStatus {
	/**
	 * the providers status in unknown though not malicious
	 */
	UNKNOWN(0,-1,"unknown state"),
	
	/**
	 * the provider is out of service and will probably not be available for a long stint
	 */
	OUT_OF_SERVICE(1,0,"out of service"),

	/**
	 * the provider is temporarily unavailable but is expected to be available shortly
	 */
	TEMPORARILY_OFFLINE(2,1,"temporarily offline"),

	/**
	 * the provider is currently available
	 */
	AVAILABLE(3,2,"available");
	
	/**
	 * Higher means better availability; comparators order statuses by this value, not by
	 * declaration order or statusId.
	 */
	final int availabilityQuality;
	private final int statusId;
	public final String name;
	/**
	 * Built lazily on first lookup without synchronization; concurrent first calls may each build
	 * an identical map.
	 */
	private static HashMap<Integer,LocationManagerRunningStatus> statusMap;
	
	private LocationManagerRunningStatus(final int availabilityQuality,final int statusId,final String name) {
		//IMPORTANT: the greater value of the first argument is the better quality (for example the quality of the AVAILABLE is better than the quality of the OUT_OF_SERVICE state)
		this.availabilityQuality=availabilityQuality;
		this.statusId=statusId;
		this.name=name;
	}
	
	/**
	 * Maps a platform provider status code (statusId) to its enum value; any unmatched code, e.g.
	 * 7, yields UNKNOWN rather than null.
	 */
	public static LocationManagerRunningStatus get(final int statusId) {
		HashMap<Integer, LocationManagerRunningStatus> map=LocationManagerRunningStatus.statusMap;
		if(map==null) {
			map=new HashMap<Integer,LocationManagerRunningStatus>();
			for(LocationManagerRunningStatus e:LocationManagerRunningStatus.values())
				map.put(e.statusId,e);
			LocationManagerRunningStatus.statusMap=map;
		}
		
		LocationManagerRunningStatus status=map.get(statusId);
		if(status==null)
			status=LocationManagerRunningStatus.UNKNOWN;
		return status;
	}
}
