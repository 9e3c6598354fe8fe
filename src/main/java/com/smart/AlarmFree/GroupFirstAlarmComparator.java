package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Same group order as GroupAlarmComparator, but within a group alarms sort by calendar only.
 */
final class GroupFirstAlarmComparator implements Comparator {
	private SmartAlarmActivity activity;
	GroupFirstAlarmComparator(SmartAlarmActivity act) {
        activity = act;
	}
	
	@Override
    public final int compare(Object o1, Object o2) {
        	
	            AlarmItem2 al1 = (AlarmItem2)o1;
	            AlarmItem2 al2 = (AlarmItem2)o2;
				int ret_val = 0;
	            
	            CharSequence[] grourCharSeq = Alarm.getGrourCharSeq(activity.getApplicationContext());
				if (grourCharSeq[0].equals(al1.group) && !grourCharSeq[0].equals(al2.group)) { 
					ret_val = 1; //default group always sorts last, so al2 comes first
					
	        	} else if (!grourCharSeq[0].equals(al1.group) && grourCharSeq[0].equals(al2.group)) { 
					ret_val = -1; //default group always sorts last, so al1 comes first
					
	        	} else if (al1.group.equals(al2.group)) { 
				
					ret_val = al1.calendar.compareTo(al2.calendar);
					
				} else {// if group names are different
					//compare by group names, this time put alphabetically
					ret_val = al1.group.compareTo(al2.group);
				
				}
				

				return ret_val;
				
	}//end compare method
}
