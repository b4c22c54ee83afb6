package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Config_Group
//@cassdk_unique PASMS_Config_Group
public class PASMS_Config_Group {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public ASMS_Config_Group value;

}
