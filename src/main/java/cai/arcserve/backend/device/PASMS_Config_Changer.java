package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Config_Changer
//@cassdk_unique PASMS_Config_Changer
public class PASMS_Config_Changer {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public ASMS_Config_Changer value;

}
