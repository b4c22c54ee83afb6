/*
 * Abstract holder for one database item: a type string, an arbitrary data object and the
 * BackEndManager, plus Vectors for properties, one-line summaries and components. The constructor
 * creates only the properties Vector and clears both got flags. summary and components stay null
 * until a subclass fills them. Subclasses supply the name, get, set, enumerate by service number,
 * and setProperties.
 */
package cai.arcserve.database;

import java.util.Vector;

/**
 * base class
 *
 */
public abstract class DBBaseData {

    public String type;
    public Object data;

    public BackEndManager backEndManager;

    public Vector properties;

    // 1 line summaries
    public Vector summary;	

    // low level components
    public Vector components;	

    public boolean gotHWData;
    public boolean gotLWData;

    // constructor

    public DBBaseData(String type, Object data, BackEndManager bem) {

        this.type = type;
        this.data = data;
        backEndManager = bem;
        gotHWData = false;
        gotLWData = false;
        properties = new Vector();
    }

    // administrative functions

    public String getType() { return type; }

    public Object getObject() { return data; }

    public Vector getProperties() { return properties; }

    public Vector getSummary() { return summary; }

    public Vector getComponents() { return components; }

    public abstract String getName();

    // database related services
    public abstract Vector get() throws Exception;
    public abstract void set(Vector values) throws Exception;

    public abstract Vector enumerate(int service) throws Exception;

    // set properties' format

    protected abstract void setProperties();
}
