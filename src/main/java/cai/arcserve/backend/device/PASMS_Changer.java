package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Changer holds an ASMS_Changer
//@cassdk_unique PASMS_Changer
public class PASMS_Changer {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public ASMS_Changer value;

}
