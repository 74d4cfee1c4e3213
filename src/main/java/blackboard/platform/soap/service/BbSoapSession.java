/*
 * Sends SOAP RPC calls over HTTP to the rpcrouter servlet on a host and wraps the remote return
 * value in a BbSoapResponse. The host comes either from the supplied credentials or from the
 * current context's virtual host. Both request paths first build the URL through a
 * createConnectionUrl overload, which also puts hashed credentials on the shared connection, then
 * pass that URL to processSoapBundle to encode and invoke the call. The URL must therefore be
 * built before the invoke. A fault returned by the server becomes a RemoteCallException, and any
 * other failure becomes a SoapRequestException.
 */
package blackboard.platform.soap.service;

import blackboard.persist.PersistenceException;
import blackboard.platform.BbServiceManager;
import blackboard.platform.config.ConfigurationService;
import blackboard.platform.config.ConfigurationServiceFactory;
import blackboard.platform.context.Context;
import blackboard.platform.context.ContextManager;
import blackboard.platform.context.ContextManagerFactory;
import blackboard.platform.intl.BbResourceBundle;
import blackboard.platform.intl.BundleManager;
import blackboard.platform.intl.BundleManagerFactory;
import blackboard.platform.security.SecurityUtil;
import blackboard.platform.soap.BbAuthentication;
import blackboard.platform.soap.ClientRequest;
import blackboard.platform.soap.ServerResponse;
import blackboard.platform.soap.SoapSession;
import blackboard.platform.soap.data.BaseSoapClientUtility;
import blackboard.platform.soap.data.BbSoapResponse;
import blackboard.platform.soap.data.BbSoapUser;

import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import org.apache.soap.Fault;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;

public class BbSoapSession implements SoapSession {
    /**
     * Both schemes are picked in createConnectionUrl according to the client service's isSecure
     * flag.
     */
    private static String HTTP_NON_SECURE = "http";

    private static String HTTP_SECURE = "https";

    /**
     * This Call is reused by every unauthenticated request, and processSoapBundle overwrites its
     * target, method and parameters each time.
     */
    private final Call _sCall;

    /**
     * This single transport is shared by every Call this session makes, so the user name and
     * password set by the most recent createConnectionUrl stay on it for later requests.
     */
    private final SOAPHTTPConnection _shp = new SOAPHTTPConnection();

    private final BbResourceBundle _bundle;

    protected BbSoapSession()
    {
        // Keeping the session makes successive calls on this connection reuse the server's HTTP
        // session.
        _shp.setMaintainSession(true);
        _sCall = new Call();
        _sCall.setSOAPTransport(_shp);

        BundleManager bundleManager = BundleManagerFactory.getInstance();
        _bundle = bundleManager.getBundle("soap");
    }

    /*
     * (non-Javadoc)
     * 
     * @see blackboard.platform.soap.SoapSession#processRequest(blackboard.platform.soap.ClientRequest)
     */
    @Override
    public ServerResponse processRequest(ClientRequest request) throws RemoteCallException, SoapRequestException
    {
        BbSoapResponse resp = null;
        Response sResp = null;
        try
        {
            // This also sets the configured credentials on the shared transport, so it has to run
            // before processSoapBundle invokes the call.
            String invUrl = createConnectionUrl();
            sResp = processSoapBundle(_sCall, invUrl, request);

            // A server-side fault comes back as a Response rather than as an exception, so it is
            // checked here.
            if (sResp.generatedFault())
            {
                Fault fault = sResp.getFault();
                throw new RemoteCallException(_bundle.getString("soap.request.failure", request.getMethodName()), fault);
            }

            Parameter ret = sResp.getReturnValue();
            Object value = null;
            // The return parameter is null when the remote method returns nothing, and in that
            // case the response wraps null.
            if (ret != null)
            {
                value = ret.getValue();
            }

            resp = new BbSoapResponse(value);
            return resp;
        }
        catch (RemoteCallException rce)
        {
            // The exception is rethrown unchanged so that the generic catch below does not rewrap
            // it as a SoapRequestException.
            throw rce;
        }
        catch (Exception exc)
        {
            // Other failures land here, such as a malformed URL or a transport error raised during
            // invoke.
            throw new SoapRequestException(_bundle.getString("soap.bundle.failure"), exc);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see blackboard.platform.soap.SoapSession#processRequest(blackboard.platform.soap.BbAuthentication, blackboard.platform.soap.ClientRequest)
     */
    @Override
    public ServerResponse processRequest(BbAuthentication auth, ClientRequest request) throws RemoteCallException,
            SoapRequestException
    {
        BbSoapResponse resp = null;
        // A new Call is made for each authenticated request, but it still uses the shared
        // transport, so it shares the credentials and the HTTP session.
        Call tmpCall = new Call();
        tmpCall.setSOAPTransport(_shp);
        String invUrl = null;
        Response sResp;

        try
        {
            //NOTE: user auth should have the serialized hostname in it
            invUrl = createConnectionUrl(auth);

        }
        catch (PersistenceException pe)
        {
            // A PersistenceException from building the URL is reported as a RemoteCallException
            // with an empty message, not as a SoapRequestException.
            throw new RemoteCallException("", pe);
        }

        try
        {
            sResp = processSoapBundle(tmpCall, invUrl, request);
            if (sResp.generatedFault())
            {
                Fault fault = sResp.getFault();
                throw new RemoteCallException(_bundle.getString("soap.request.failure", request.getMethodName()), fault);
            }
            else
            {
                Parameter ret = sResp.getReturnValue();
                Object value = null;
                if (ret != null)
                {
                    value = ret.getValue();
                }
                resp = new BbSoapResponse(value);
            }
            return resp;
        }
        catch (RemoteCallException rce)
        {
            throw rce;
        }
        catch (Exception exc)
        {
            throw new SoapRequestException(_bundle.getString("soap.bundle.failure"), exc);
        }
    }

    /**
     * Generates the call URL for the remote request. Security is handled here.
     * 
     * @param auth
     *            the credentials, whose host is called
     * @return the connection URL
     * @throws PersistenceException
     */
    private String createConnectionUrl(BbAuthentication auth) throws PersistenceException
    {
        // With no credentials, the URL and the password fall back to the current context and the
        // configured remote-access property.
        if (auth == null)
        {
            return createConnectionUrl();
        }

        StringBuilder sb = new StringBuilder();

        BbSoapClientService svc = BbSoapClientServiceFactory.getInstance();

        //This is where protocol information is generated and applied
        if (svc.isSecure())
        {
            sb.append(HTTP_SECURE + "://");
        }
        else
        {
            sb.append(HTTP_NON_SECURE + "://");
        }

        sb.append(auth.getVirtualHostName());
        sb.append("/webapps/soap/servlet/rpcrouter");
        //the password hashes go in HTTP Basic auth, the Latin-1 hash as the user name
        _shp.setPassword(SecurityUtil.getHashValue(auth.getPassword()));
        _shp.setUserName(SecurityUtil.getHashValue(auth.getPassword(), "ISO-8859-1"));

        return sb.toString();
    }

    private String createConnectionUrl() throws PersistenceException
    {
        StringBuilder sb = new StringBuilder();

        ContextManager cm = ContextManagerFactory.getInstance();
        ConfigurationService cfg = ConfigurationServiceFactory.getInstance();
        Context ctx = cm.getContext();
        BbSoapClientService svc = BbSoapClientServiceFactory.getInstance();

        //This is where protocol information is generated and applied
        if (svc.isSecure())
        {
            sb.append(HTTP_SECURE + "://");
        }
        else
        {
            sb.append(HTTP_NON_SECURE + "://");
        }
        // The host is the virtual host bound to the calling thread's current context.
        sb.append(ctx.getVirtualHost().getHostname());
        sb.append("/webapps/soap/servlet/rpcrouter");
        // The remote-access property is read twice, once for each hash, and an empty string is the
        // default when it is absent.
        _shp.setPassword(SecurityUtil.getHashValue(cfg.getBbProperty("remote.access.password", "")));
        _shp.setUserName(SecurityUtil.getHashValue(cfg.getBbProperty("remote.access.password", ""), "ISO-8859-1"));

        return sb.toString();
    }

    /**
     * Performs the interaction with the SOAP servlet running on the server. This is where the body
     * of the SOAP encoded request is generated.
     * 
     * @param sCall
     * @param sUrl
     * @param req
     * @return the SOAP response of the request
     * @throws Exception
     */
    private Response processSoapBundle(Call sCall, String sUrl, ClientRequest req) throws Exception
    {
        URL url = new URL(sUrl);

        // The target object URI is the request's namespace prefixed with urn:.
        sCall.setTargetObjectURI("urn:" + req.getObjectNameSpace());
        sCall.setMethodName(req.getMethodName());
        // SOAP 1.1 section 5 encoding applies to the whole call.
        sCall.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");

        Vector<String> vArgs = req.getArguments();
        Vector<Parameter> params = new Vector<Parameter>();
        Iterator<String> iter = vArgs.iterator();

        while (iter.hasNext())
        {
            String val = iter.next();
            // Every argument is sent under the same name, dt, with its runtime class as the type,
            // and a null encoding so that the call-level encoding style applies.
            params.addElement(new Parameter("dt", val.getClass(), val, null));
        }

        sCall.setParams(params);
        // The call is invoked with an empty SOAPAction header, and the Response is returned
        // whether or not it carries a fault.
        return sCall.invoke(url, "");

    }

    /**
     * Standalone entry point: it initializes the service manager from a properties file, sends one
     * authenticated request through the client service and prints the results. Any exception is
     * printed rather than thrown.
     */
    public static void main(String[] args) throws Exception
    {
        try
        {
            System.out.println("Beginning test");

            BbServiceManager.init("G:/P4Root/base/config/service-config-standalone.properties");

            BbSoapClientService svc = BbSoapClientServiceFactory.getInstance();

            BbSoapUser bUser = new BbSoapUser();
            bUser.setVirtualHostName("devhost.example");
            bUser.setPassword("changeme");

            BaseSoapClientUtility uReq = new BaseSoapClientUtility();

            uReq.getRegisteredDataStoreDescriptors();
            // The request goes through the client service rather than through this class directly.
            ServerResponse bResp = svc.processRequest(bUser, uReq);

            System.out.println("value: " + bResp.getResults());

            System.out.println("Successful Terminus");
        } catch (Exception exc){
        	System.out.println("failure: " + exc.toString());
        }

    }
}
