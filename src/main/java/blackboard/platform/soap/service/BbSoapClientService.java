package blackboard.platform.soap.service;

import blackboard.platform.CorePlatformService;
import blackboard.platform.SingletonService;
import blackboard.platform.config.ConfigurationService;
import blackboard.platform.soap.BbAuthentication;
import blackboard.platform.soap.ClientRequest;
import blackboard.platform.soap.ServerResponse;
import blackboard.platform.soap.SoapSession;

import java.util.Properties;

/**
 * A Client Service manager for SOAP requests.
 */
public class BbSoapClientService implements CorePlatformService,
		SingletonService
{
    public static final String SSL_TRUST_STORE_PARAM = 
            "blackboard.service.soap.param.ssl.trustStore"; //$NON-NLS-1$
    private static final String SECURE_PARAM = 
            "blackboard.service.soap.param.encrypt";  //$NON-NLS-1$

    /**
     * the key for the SoapSession implementation class name
     */
    private static final String SESSION_IMPL = 
        "blackboard.service.soap.param.sessionClass"; //$NON-NLS-1$

    /**
     * whether requests use https
     */
    private boolean _bIsSecured;

    /**
     * private string for the session class
     */
    private String _sessionImplClass;

    /**
     * Not implemented; always returns null.
     * 
     * @param auth the BbAuthentication object required for SOAP
     */
    public SoapSession connect(BbAuthentication auth)
    {
        return null;
    }

    public boolean isSecure()
    {
        return _bIsSecured;
    }

    /**
     * Not implemented; does nothing.
     */
    public void disconnect(SoapSession session)
    {
    }

    /**
     * Performs the SOAP request with a new instance of the configured
     * session class.
     * 
     * Returns a ServerResponse object.
     *  
     */
    public ServerResponse processRequest(
            BbAuthentication auth,
            ClientRequest request)
            throws RemoteCallException, SoapRequestException
    {
        SoapSession ssess = null;
        try
        {
            ssess = (SoapSession) Class.forName(_sessionImplClass)
                    .newInstance();
        }
        catch (Exception exc)
        {
            throw new SoapRequestException("processRequest Session instantiation failed.", exc); //$NON-NLS-1$
        }
        return ssess.processRequest(auth, request);
    }

    /**
     * Reads the encryption flag and the session class from the configuration.
     * 
     * Takes the ConfigurationService object.
     *  
     */
    public void serviceInit(
            ConfigurationService config)
    {
        Properties bbprops = config.getBbProperties();
        _bIsSecured = Boolean.valueOf(
                bbprops.getProperty(SECURE_PARAM)).booleanValue();
        _sessionImplClass = bbprops.getProperty(
                SESSION_IMPL,
                "blackboard.platform.soap.service.BbSoapSession"); //$NON-NLS-1$
    }

    public Class<?> getServiceInterface()
    {
        return this.getClass();
    }

    /**
     * Obligatory stub method.
     * 
     * @see interface blackboard.platform.CorePlatformService
     */
    public void serviceShutdown()
    {
    }

    /**
     * Obligatory stub method.
     * 
     * @see interface blackboard.platform.CorePlatformService
     */
    public void serviceStartup()
    {

    }
}
