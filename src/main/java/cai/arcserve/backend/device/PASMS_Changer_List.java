package cai.arcserve.backend.device;

//------------------------------------------------------------------------
// class PASMS_Changer_List holds a list of changers
//@cassdk_unique PASMS_Changer_List
public class PASMS_Changer_List {

	//------------------------------------------------------------------------
	//@cassdk_unique value
	public java.util.Vector value;

}
