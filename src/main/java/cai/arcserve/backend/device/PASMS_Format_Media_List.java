package cai.arcserve.backend.device;

//@cassdk_unique PASMS_Format_Media_List
public class PASMS_Format_Media_List {

	//@cassdk_unique value
	public java.util.Vector value;

}
