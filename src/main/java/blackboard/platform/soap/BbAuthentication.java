package blackboard.platform.soap;

/**
 * Interface for authentication to a SOAP session
 */
public interface BbAuthentication
  {

  void setPassword(String val);

  String getPassword();

  void setVirtualHostName(String val);

  String getVirtualHostName();

  }
