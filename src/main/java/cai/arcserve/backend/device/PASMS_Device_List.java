package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Device_List holds a list of devices
//@cassdk_unique PASMS_Device_List
public class PASMS_Device_List {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public java.util.Vector value;

}
