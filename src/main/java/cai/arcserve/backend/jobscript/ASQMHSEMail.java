/*
 * Describes an e-mail setting of the MHS kind: the user, password and host go to the ASQEMail
 * base, and this class adds an MHS directory, id and user name. emailType reports ASE_MHS_EMAIL so
 * callers can tell this kind apart.
 */
package cai.arcserve.backend.jobscript;

public class ASQMHSEMail extends ASQEMail {
          
    String _MHSDir;
    String _MHSId;
    String _MHSUserName;

    public ASQMHSEMail()	{
    }

    public ASQMHSEMail(String userName, String userPW, String hostName) {
            super(userName, userPW, hostName);
    }


    public final int emailType() { return ASE_MHS_EMAIL; }

    public final void setMHSDir(String MHSDir) {
            _MHSDir = MHSDir;
    }	

    public final String getMHSDir() {
            return _MHSDir;
    }

    public final void setMHSId(String MHSId) {
            _MHSId = MHSId;
    }

    public final String getMHSId() {
            return _MHSId;
    }

    public final void setMHSUserName(String MHSUserName) {
            _MHSUserName = MHSUserName;
    }

    public final String getMHSUserName() {
            return _MHSUserName;
    }

	
}
