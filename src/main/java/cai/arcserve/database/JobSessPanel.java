/*
 * Holds a single DBSessSummaryPanel filling its BorderLayout centre and, after logging each
 * update, passes the property Vector to it unchanged; init, run by the constructor, creates that
 * panel, so updateProperty relies on it having run.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.util.Vector;

public class JobSessPanel extends Panel{

  //All Objects of JobSessPanel begin
  DBSessSummaryPanel summaryPanel;
//All Objects of JobSessPanel end
  public JobSessPanel(){
    super();
    init();
  }
  
public void init(){
      setFont(GlobalSetting.theDialogFont);
      this.setLayout( new BorderLayout() );
      summaryPanel = new DBSessSummaryPanel();
      add("Center", summaryPanel);
  }

  public void updateProperty( Vector propertyV ) {
    Debug.out( Debug.DATABASE,"JobSessPanel updateProperty() -- "+ propertyV );
    summaryPanel.updateProperty(propertyV);
  }
}
