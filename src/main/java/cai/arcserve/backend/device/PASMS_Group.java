package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Group holds an ASMS_Group
//@cassdk_unique PASMS_Group
public class PASMS_Group {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public ASMS_Group value;

}
