package cai.arcserve.backend.device;

//------------------------------------------------------------------------
//@cassdk_unique PASMS_Erase_Media
public class PASMS_Erase_Media {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public ASMS_Erase_Media value;

}
