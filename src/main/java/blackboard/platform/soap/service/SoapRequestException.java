package blackboard.platform.soap.service;

import blackboard.base.NestedException;

/**
 * Communicates an error that occurred while performing a generic SOAP operation. The SOAP
 * operation(s) did not complete successfully. Note that failures on behalf of the remote server as
 * a result of the operation might <i>not</i> generate
 * {@link blackboard.platform.soap.service.SoapRequestException} instances, but the
 * {@link blackboard.platform.soap.service.RemoteCallException} class instead.
 * 
 */
public class SoapRequestException extends NestedException
{
    private static final long serialVersionUID = 1211099708351607319L;

    /**
     * Creates new SoapRequestException with the specified detail message.
     */
    public SoapRequestException(String msg)
    {
        super(msg);
    }

    /**
     * Constructs an instance of SoapRequestException with the specified detail message.
     * 
     * @param msg
     *            the detail message.
     */
    public SoapRequestException(String msg, Exception nestedException)
    {
        super(msg, nestedException);
    }
}
