package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Adapter_List holds a list of adapters
//@cassdk_unique PASMS_Adapter_List
public class PASMS_Adapter_List {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public java.util.Vector value;

}
