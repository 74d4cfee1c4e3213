package blackboard.platform.soap;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
  * ResourceBundle for this package.
  * This class is internal and should
  * <B>NOT</B> be used to obtain resources.
  *
  *
  */
public class SOAPResourceBundle extends ListResourceBundle 
	{

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        if(null == _contents) {
            return null;
        } else {
            return _contents.clone();
        }
    }

    /**
     * Returns a bundle instance for this properties file
     *
     * @return _instance bundle for the properties file
     */
    public static ResourceBundle getInstance()
    {
        if ( _instance == null )
        	_instance =
        		(ListResourceBundle)ResourceBundle
        			.getBundle("blackboard.platform.soap.SOAPResourceBundle");
        return _instance;
    }


	/**
	 * The content of the actual resource bundle
	 */
	static final Object[][] _contents = 
		{
			{"install.bad.handler", "Bad content handler defined."},
			{"install.bad.manifest", "Malformed manifest detected."}
		};

    /**
     * cached instance
     */
    private static ListResourceBundle _instance;
	}
