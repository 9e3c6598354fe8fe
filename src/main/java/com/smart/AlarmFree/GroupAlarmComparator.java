package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Entry 0 of the group list counts as the default group and always sorts last. Other groups
 * compare by name, case-sensitively.
 */
final class GroupAlarmComparator implements Comparator {
	private SmartAlarmActivity activity;
	GroupAlarmComparator(SmartAlarmActivity act) {
        activity = act;
	}
	
	@Override
    public final int compare(Object o1, Object o2) {
        	
	            AlarmItem2 al1 = (AlarmItem2)o1;
	            AlarmItem2 al2 = (AlarmItem2)o2;
				int ret_val = 0;
	            
	            // The group list is fetched anew on every comparison.
	            CharSequence[] grourCharSeq = Alarm.getGrourCharSeq(activity.getApplicationContext());
				if (grourCharSeq[0].equals(al1.group) && !grourCharSeq[0].equals(al2.group)) { 
					ret_val = 1; //default group always sorts last, so al2 comes first
					
	        	} else if (!grourCharSeq[0].equals(al1.group) && grourCharSeq[0].equals(al2.group)) { 
					ret_val = -1; //default group always sorts last, so al1 comes first
					
	        	} else if (al1.group.equals(al2.group)) { // if both alarms are same group
	            	// Inside one group: enabled by trigger time, then disabled by end time.
	            	if (al1.enabled && al2.enabled ) { //both enabled, compare by millis
	            		Long l1=al1.timeInMillis;
						Long l2=al2.timeInMillis;
						ret_val = l1.compareTo(l2);
						
	            	} else if ( ! al1.enabled && ! al2.enabled ) { //both disabled
	            		Long l1=al1.endTimeInMillis; // sort by end time 
						Long l2=al2.endTimeInMillis;
						ret_val = l1.compareTo(l2);
						
	            	} else if (al1.enabled && !al2.enabled) { //first enabled, second not enabled
						ret_val = -1;
					} else {  //second enabled, first not enabled
						ret_val = 1;        				
					}
					
				} else {// if group names are different
					//compare by group names, this time put alphabetically
					ret_val = al1.group.compareTo(al2.group);
				
				}
				

				return ret_val;
				
	}//end compare method
}
