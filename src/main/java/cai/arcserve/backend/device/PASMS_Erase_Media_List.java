package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Erase_Media_List holds a list of media to erase
//@cassdk_unique PASMS_Erase_Media_List
public class PASMS_Erase_Media_List {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public java.util.Vector value;

}
