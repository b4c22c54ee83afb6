/*
 * Holds the option data for one volume. The constructor creates the verification, priority and
 * database parts, while the session password field stays null.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.VerificationData;

public class VolumeOptionData {
    VerificationData theVerificationData;
    PriorityData thePriorityData;
    DatabaseData theDatabaseData;
    SessionPasswordData theSessionPasswordData;


    public VolumeOptionData() {
        theVerificationData = new VerificationData();

        thePriorityData = new PriorityData();

	theDatabaseData = new DatabaseData();
    }
}
