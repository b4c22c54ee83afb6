package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Config_Changer_List holds a list of changer configurations
//@cassdk_unique PASMS_Config_Changer_List
public class PASMS_Config_Changer_List {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public java.util.Vector value;

}
