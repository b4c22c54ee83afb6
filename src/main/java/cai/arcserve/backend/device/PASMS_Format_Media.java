package cai.arcserve.backend.device;

//------------------------------------------------------------------------
//@cassdk_unique PASMS_Format_Media
public class PASMS_Format_Media {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public ASMS_Format_Media value;

}
