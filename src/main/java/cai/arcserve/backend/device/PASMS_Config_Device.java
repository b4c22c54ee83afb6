package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Config_Device
//@cassdk_unique PASMS_Config_Device
public class PASMS_Config_Device {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public ASMS_Config_Device value;

}
