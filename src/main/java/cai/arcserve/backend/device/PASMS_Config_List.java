package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Config_List holds a list of configurations
//@cassdk_unique PASMS_Config_List
public class PASMS_Config_List {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public java.util.Vector value;

}
