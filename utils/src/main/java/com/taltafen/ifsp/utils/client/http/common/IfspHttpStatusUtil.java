package com.taltafen.ifsp.utils.client.http.common;

import com.taltafen.ifsp.utils.IfspUtil;

/*
 * 类IfspHttpStatusUtil.java的实现描述：HTTP 响应状态值
 */
public class IfspHttpStatusUtil implements IfspUtil {
    
    /**
     * 请求成功
     */
    public static final int  SUCCESS		 = 200;
    

    // #### 信息，请求收到，继续处理  ######//  
    /**继续。客户端应继续其请求*/
    public static final String  Status_100= "100";    
    
    /**切换协议。服务器根据客户端的请求切换协议。只能切换到更高级的协议，例如，切换到 HTTP 的新版本协议。*/
    public static final String  Status_101= "101";
    
    /**
     * 由WebDAV（RFC 2518）扩展的状态码，代表处理将被继续执行。
     */
    public static final String  Status_102= "102";
    
    // #### 成功 ######//  
    /**OK.请求已成功，请求所希望的响应头或数据体将随此响应返回。 */
    public static final String  Status_200= "200";
    
    /**已创建。请求成功并且服务器创建了新的资源。 */
    public static final String  Status_201= "201";
    
    /**接受。服务器已接受请求，但尚未处理。 */
    public static final String  Status_202= "202";
    
    /**非授权信息。服务器已成功处理了请求，但返回的实体头部元信息不是在原始服务器上有效的确定集合，而是来自本地或者第三方的拷贝。 */
    public static final String  Status_203= "203";
    
    /**无内容。服务器成功处理了请求，但不需要返回任何实体内容，并且希望返回更新了的元信息。 */
    public static final String  Status_204= "204";
    
    /**重置内容。服务器成功处理了请求，但不需要返回任何实体内容，并且希望返回更新了的元信息。和204响应不同，返回此状态码的响应要求请求者重置文档视图。该响应主要是用于接受用户输入后，立即重置表单，以便于用户能够很容易地开始另一次输入。*/
    public static final String  Status_205= "205";
    
    /**部分内容。服务器已经成功处理了部分 GET 请求。类似于 FlashGet 或者迅雷这类的 HTTP 下载工具都是使用此类响应实现断点续传或者将一个大文档分解为多个下载段同时下载。 */
    public static final String  Status_206= "206";
    
    /**
     * 由WebDAV（RFC 2518）扩展的状态码，代表之后的消息体将是一个XML消息，并且可能依照之前子请求数量的不同，包含一系列独立的响应代码。
     */
    public static final String  Status_207= "207";
    
    // #### 重定向 ######// 
    /**多种选择 (Multiple Choices). 针对请求，服务器可执行多种操作。 */
    public static final String  Status_300= "300";
    
    /**永久移动。请求的资源已被永久的移动到新URI，返回信息会包括新的URI，浏览器会自动定向到新URI。今后任何新的请求都应使用新的URI代替 */
    public static final String  Status_301= "301";
    
    /**临时移动。与301类似。但资源只是临时被移动。客户端应继续使用原有URI */
    public static final String  Status_302= "302";
    
    /**查看其他位置。对应当前请求的响应可以在另一个URI上被找到，而且客户端应当采用GET的方式访问那个资源。这个方法的存在主要是为了允许由脚本驱动的POST请求输出重定向到一个新的资源。 */
    public static final String  Status_303= "303";
    
    /**未修改：所请求的资源未修改，服务器返回此状态码时，不会返回任何资源，客户端通常会缓存访问过的资源。*/
    public static final String  Status_304= "304";
    
    /**使用代理：所请求的资源必须通过代理访问*/
    public static final String  Status_305= "305";
    
    /**已经被废弃的HTTP状态码 */
    public static final String  Status_306= "306";
    
    /**临时重定向：与302类似，但要求客户端应继续使用原有URI，不改变请求方式。*/
    public static final String  Status_307= "307";
    
    // #### 客户端错误 ######// 
    /**错误请求：服务器不理解请求的语法。*/
    public static final String  Status_400= "400";
    
    /**未授权。未授权：请求要求身份验证。对于需要登录的网页，服务器可能返回此响应。*/
    public static final String  Status_401= "401";
    
    /**需要付款。保留的状态码。*/
    public static final String  Status_402= "402";
    
    /**禁止。服务器拒绝请求。*/
    public static final String  Status_403= "403";
    
    /**未找到。服务器找不到请求的网页。*/
    public static final String  Status_404= "404";
    
    /**方法禁用。禁用请求中指定的方法。*/
    public static final String  Status_405= "405";
    
    /**不接受。无法使用请求的内容特性响应请求的网页。 */
    public static final String  Status_406= "406";
    
    /**需要代理授权。此状态代码与 Status_401（未授权）类似，但指定请求者应当授权使用代理 */
    public static final String  Status_407= "407";
    
    /**请求超时。服务器等候请求时发生超时。 */
    public static final String  Status_408= "408";
    
    /**冲突。服务器在完成请求时发生冲突。服务器必须在响应中包含有关冲突的信息。*/
    public static final String  Status_409= "409";
    
    /**已删除。如果请求的资源永久删除后，服务器就会返回此响应。*/
    public static final String  Status_410= "410";
    
    /**需要有效长度。服务器不接受不含有效内容长度标头字段的请求。*/
    public static final String  Status_411= "411";
    
    /**先决条件。服务器在验证请求的头字段时发现错误。*/
    public static final String  Status_412= "412";
    
    /**请求实体太大。服务器无法处理请求，因为请求实体过大，超出服务器的处理能力。*/
    public static final String  Status_413= "413";
    
    /**请求的 URI 过长。请求的 URI（通常为网址）过长，服务器无法处理。*/
    public static final String  Status_414= "414";
    
    /**不支持的媒体类型。请求的格式不受请求页面的支持。*/
    public static final String  Status_415= "415";
    
    /**请求范围不符合要求。如果页面无法提供请求的范围，则服务器会返回此状态代码。*/
    public static final String  Status_416= "416";
    
    /**未满足期望值。服务器未满足期望请求标头字段的要求。*/
    public static final String  Status_417= "417";
    
    /**
     * 从当前客户端所在的IP地址到服务器的连接数超过了服务器许可的最大范围。
     */
    public static final String  Status_421= "421";
    
    /**
     * 由WebDAV（RFC 2518）扩展的状态码，代表请求格式正确，但是由于含有语义错误，无法响应。
     */
    public static final String  Status_422= "422";
    
    /**
     * 由WebDAV（RFC 2518）扩展的状态码，代表由于之前的某个请求发生的错误，导致当前请求失败。
     */
    public static final String  Status_424= "424";
    
    /**
     * 为了防止关于Work-Flow的WEBDAV扩展中的“冲突--碰撞”涡流，一般表示集合资源已经被锁定，但这里并非表示WebDAV的锁定状态
     */
    public static final String  Status_425= "425";
    
    /**
     * 客户端应当切换到TLS/1.0。
     */
    public static final String  Status_426= "426";
    
    /**
     * Microsoft’s extension：资源现在被访问后，采取相应的行动。
     */
    public static final String  Status_449= "449";
    
    
    // #### 服务器错误 ######//
    /**服务器内部错误。服务器遇到一个错误，使其无法完成对请求的处理。 */
    public static final String  Status_500= "500";
    
    /**尚未实施。服务器不具备完成请求的功能。*/
    public static final String  Status_501= "501";
    
    /**错误网关。服务器作为网关或代理，从上游服务器收到无效响应。*/
    public static final String  Status_502= "502";
    
    /**服务不可用。服务器目前无法使用（由于超载或停机维护）。*/
    public static final String  Status_503= "503";
    
    /**网关超时。服务器作为网关或代理，但是没有及时从上游服务器收到请求。*/
    public static final String  Status_504= "504";
    
    /**HTTP 版本不受支持。服务器不支持请求中所用的 HTTP 协议版本。*/
    public static final String  Status_505= "505";
    
    /**
     * 由《服务器透明内容协商协议》（RFC 2295）扩展，代表服务器存在内部配置错误：被请求的协商变元资源被配置为在透明内容协商中使用自己，因此在一个协商处理中不是一个合适的重点。
     */
    public static final String  Status_506= "506";
    
    /**
     * 由《WebDAV 写入协议》（RFC 2518）扩展的代码，代表服务器没有足够的空间（存储空间）去完成请求的处理。
     */
    public static final String  Status_507= "507";
    
    /**
     * 由Apache服务器设计的扩展代码，代表服务器当前的带宽已经超出了指定的目标限制。
     */
    public static final String  Status_509= "509";
    
    /**
     * 服务器无法达成请求中强制指定的扩展要求。
     */
    public static final String  Status_510= "510";

}
