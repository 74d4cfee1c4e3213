package blackboard.platform.soap.service;

import blackboard.base.NestedException;
import blackboard.platform.intl.BbResourceBundle;
import blackboard.platform.intl.BundleManager;
import blackboard.platform.intl.BundleManagerFactory;

import org.apache.soap.Fault;

/**
 * Communicates an error that occurred as a result of performing a SOAP operation in the case of an
 * error on behalf of the remote server as a result of the SOAP operation.
 * 
 */
public class RemoteCallException extends NestedException
{
    private static final long serialVersionUID = -695751793700369101L;

    private Fault _fault;

    private BbResourceBundle _bundle;

    /**
     * Creates new <code>RemoteCallException</code> with a detail message and the SOAP fault
     * returned by the remote server.
     */
    public RemoteCallException(String msg, Fault fault)
    {
        super(msg);

        BundleManager bundleManager = BundleManagerFactory.getInstance();
        _bundle = bundleManager.getBundle("soap");
        _fault = fault;
    }

    public Fault getNestedFault()
    {
        return _fault;
    }

    /**
     * Constructs an instance of <code>RemoteCallException</code> with the specified detail
     * message.
     * 
     * @param msg
     *            the detail message.
     */
    public RemoteCallException(String msg, Exception nestedException)
    {
        super(msg, nestedException);
    }

    /*
     * (non-Javadoc)
     * 
     * @see blackboard.base.NestedException#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(super.toString());

        if (_fault != null)
        {
            sb.append("| " + _bundle.getString("soap.fault.nested") + " | ");
            sb.append(_fault);
        }

        return sb.toString();
    }
}
