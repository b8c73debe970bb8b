package com.taltafen.ifsp.utils.client.http.common;

import com.taltafen.ifsp.utils.IfspUtil;

/**
 * HTTP请求 内容头是类型列表
 */
public class IfspHttpContentTypeUtil implements IfspUtil {
    
    /*"ez"格式（用于二进制 Andrew 盒） */
    public static final String ez              = "application/andrew-inset";
    
    /**"hqx"格式 */
    public static final String hqx             = "application/mac-binhex40";
    
    /**"cpt"格式 */
    public static final String cpt             = "application/mac-compactpro";
    
    /**普通表单编码 */
    public static final String from            = "application/x-www-form-urlencoded";
    
    /**"doc"格式 */
    public static final String doc             = "application/msword";
    
    /**"bin"格式 */
    public static final String bin             = "application/octet-stream";
    
    /**"dms"格式 */
    public static final String dms             = "application/octet-stream";
    
    /**"lha"格式 */
    public static final String lha             = "application/octet-stream";
    
    /**"lzh"格式 */
    public static final String lzh             = "application/octet-stream";
    
    /**"exe"格式 */
    public static final String exe             = "application/octet-stream";
    
    /**"class"格式 */
    public static final String Class           = "application/octet-stream";
    
    
    /**"so"格式 */
    public static final String so              = "application/octet-stream";
    
    /**"dll"格式 */
    public static final String dll             = "application/octet-stream";
    
    /**"oda"格式 */
    public static final String oda             = "application/oda";
    
    /**"pdf"格式 */
    public static final String pdf             = "application/pdf";
    
    /**"ai"格式 */
    public static final String ai              = "application/postscript";
    
    /**"eps"格式 */
    public static final String eps             = "application/postscript";
    
    /**"ps"格式 */
    public static final String ps              = "application/postscript";
    
    /**"smi" 或者 "smil"格式 */
    public static final String smi             = "application/smil";
    
    /**"smi" 或者 "smil"格式 */
    public static final String smil            = "application/smil";
    
    /**"mif"格式 */
    public static final String mif             = "application/vnd.mif";
    
    /**"xls"格式 */
    public static final String xls             = "application/vnd.ms-excel";
    
    /**"ppt"格式 */
    public static final String ppt             = "application/vnd.ms-powerpoint";
    
    /**"wbxml"格式 */
    public static final String wbxml           = "application/vnd.wap.wbxml";
    
    /**"wmlc"格式 */
    public static final String wmlc            = "application/vnd.wap.wmlc";
    
    /**"wmlsc"格式 */
    public static final String wmlsc           = "application/vnd.wap.wmlscriptc";
    
    /**"bcpio"格式 */
    public static final String bcpio           = "application/x-bcpio";
    
    /**"vcd"格式 */
    public static final String vcd             = "application/x-cdlink";
    
    /**"pgn"格式 */
    public static final String pgn             = "application/x-chess-pgn";
    
    /**"cpio"格式 */
    public static final String cpio            = "application/x-cpio";
    
    /**"csh"格式 */
    public static final String csh             = "application/x-csh";
    
    /**"dcr"格式 */
    public static final String dcr             = "application/x-director";
    
    /**"dir"格式 */
    public static final String dir             = "application/x-director";
    
    /**"dxr"格式 */
    public static final String dxr             = "application/x-director";
    
    /**"dvi"格式 */
    public static final String dvi             = "application/x-dvi";
    
    /**"spl"格式 */
    public static final String spl             = "application/x-futuresplash";
    
    /**"gtar"格式 */
    public static final String gtar            = "application/x-gtar";
    
    /**"hdf"格式 */
    public static final String hdf             = "application/x-hdf";
    
    /**"js"格式 */
    public static final String js              = "application/x-javascript";
    
    /**"skp"格式 */
    public static final String skp             = "application/x-koan";
    
    /**"skd"格式 */
    public static final String skd             = "application/x-koan";
    
    /**"skt"格式 */
    public static final String skt             = "application/x-koan";
    
    /**"skm"格式 */
    public static final String skm             = "application/x-koan";
    
    /**"latex"格式 */
    public static final String latex           = "application/x-latex";
    
    /**"nc"格式 */
    public static final String nc              = "application/x-netcdf";
    
    /**"cdf"格式 */
    public static final String cdf             = "application/x-netcdf";
    
    /**"sh"格式 */
    public static final String sh              = "application/x-sh";
    
    /**"shar"格式 */
    public static final String shar            = "application/x-shar";
    
    /**"swf"格式 */
    public static final String swf             = "application/x-shockwave-flash";
    
    /**"sit"格式 */
    public static final String sit             = "application/x-stuffit";
    
    /**"sv4cpio"格式 */
    public static final String sv4cpio         = "application/x-sv4cpio";
    
    /**"sv4crc"格式 */
    public static final String sv4crc          = "application/x-sv4crc";
    
    /**"tar"格式 */
    public static final String tar             = "application/x-tar";
    
    /**"tcl"格式 */
    public static final String tcl             = "application/x-tcl";
    
    /**"tex"格式 */
    public static final String tex             = "application/x-tex";
    
    /**"texinfo"格式 */
    public static final String texinfo         = "application/x-texinfo";
    
    /**"texi"格式 */
    public static final String texi            = "application/x-texinfo";
    
    /**"t"格式 */
    public static final String t               = "application/x-troff";
    
    /**"tr"格式 */
    public static final String tr              = "application/x-troff";
    
    /**"roff"格式 */
    public static final String roff            = "application/x-troff";
    
    /**"man"格式 */
    public static final String man             = "application/x-troff-man";
    
    /**"me"格式 */
    public static final String me              = "application/x-troff-me";
    
    /**"ms"格式 */
    public static final String ms              = "application/x-troff-ms";
    
    /**"ustar"格式 */
    public static final String ustar           = "application/x-ustar";
    
    /**"src"格式 */
    public static final String src             = "application/x-wais-source";
    
    /**"xhtml"格式 */
    public static final String xhtml           = "application/xhtml+xml";
    
    /**"xht"格式 */
    public static final String xht             = "application/xhtml+xml";
    
    /**"zip"格式 */
    public static final String zip             = "application/zip";
    
    /**"au"格式 */
    public static final String au              = "audio/basic";
    
    /**"snd"格式 */
    public static final String snd             = "audio/basic";
    
    /**"mid"格式 */
    public static final String mid             = "audio/midi";
    
    /**"midi"格式 */
    public static final String midi            = "audio/midi";
    
    /**"kar"格式 */
    public static final String kar             = "audio/midi";
    
    /**"mpga"格式 */
    public static final String mpga            = "audio/mpeg";
    
    /**"mp2"格式 */
    public static final String mp2             = "audio/mpeg";
    
    /**"mp3"格式 */
    public static final String mp3             = "audio/mpeg";
    
    /**"aif"格式 */
    public static final String aif             = "audio/x-aiff";
    
    /**"aiff"格式 */
    public static final String aiff            = "audio/x-aiff";
    
    /**"aifc"格式 */
    public static final String aifc            = "audio/x-aiff";
    
    /**"m3u"格式 */
    public static final String m3u             = "audio/x-mpegurl";
    
    /**"ram"格式 */
    public static final String ram             = "audio/x-pn-realaudio";
    
    /**"rm"格式 */
    public static final String rm              = "audio/x-pn-realaudio";
    
    /**"rpm"格式 */
    public static final String rpm             = "audio/x-pn-realaudio-plugin";
    
    /**"ra"格式 */
    public static final String ra              = "audio/x-realaudio";
    
    /**"wav"格式 */
    public static final String wav             = "audio/x-wav";
    
    /**"pdb"格式 */
    public static final String pdb             = "chemical/x-pdb";
    
    /**"xyz"格式 */
    public static final String xyz             = "chemical/x-xyz";
    
    /**"bmp"格式 */
    public static final String bmp             = "image/bmp";
    
    /**"gif"格式 */
    public static final String gif             = "image/gif";
    
    /**"ief"格式 */
    public static final String ief             = "image/ief";
    
    /**"jpeg"格式 */
    public static final String jpeg            = "image/jpeg";
    
    /**"jpg"格式 */
    public static final String jpg             = "image/jpeg";
    
    /**"jpe"格式 */
    public static final String jpe             = "image/jpeg";
    
    /**"png"格式 */
    public static final String png             = "image/png";
    
    /**"tiff"格式 */
    public static final String tiff            = "image/tiff";
    
    /**"tif"格式 */
    public static final String tif             = "image/tiff";
    
    /**"djvu"格式 */
    public static final String djvu            = "image/vnd.djvu";
    
    /**"djv"格式 */
    public static final String djv             = "image/vnd.djvu";
    
    /**"wbmp"格式 */
    public static final String wbmp            = "image/vnd.wap.wbmp";
    
    /**"ras"格式 */
    public static final String ras             = "image/x-cmu-raster";
    
    /**"pnm"格式 */
    public static final String pnm             = "image/x-portable-anymap";
    
    /**"pbm"格式 */
    public static final String pbm             = "image/x-portable-bitmap";
    
    /**"pgm"格式 */
    public static final String pgm             = "image/x-portable-graymap";
    
    /**"ppm"格式 */
    public static final String ppm             = "image/x-portable-pixmap";
    
    /**"rgb"格式 */
    public static final String rgb             = "image/x-rgb";
    
    /**"xbm"格式 */
    public static final String xbm             = "image/x-xbitmap";
    
    /**"xpm"格式 */
    public static final String xpm             = "image/x-xpixmap";
    
    /**"xwd"格式 */
    public static final String xwd             = "image/x-xwindowdump";
    
    /**"igs"格式 */
    public static final String igs             = "model/iges";
    
    /**"iges"格式 */
    public static final String iges            = "model/iges";
    
    /**"msh"格式 */
    public static final String msh             = "model/mesh";
    
    /**"mesh"格式 */
    public static final String mesh            = "model/mesh";
    
    /**"silo"格式 */
    public static final String silo            = "model/mesh";
    
    /**"wrl"格式 */
    public static final String wrl             = "model/vrml";
    
    /**"vrml"格式 */
    public static final String vrml            = "model/vrml";
    
    /**"css"格式 */
    public static final String css             = "text/css";
    
    /**"html"格式 */
    public static final String html            = "text/html";
    
    /**"htm"格式 */
    public static final String htm             = "text/html";
    
    /**"asc"格式 */
    public static final String asc             = "text/plain";
    
    /**"txt"格式 */
    public static final String txt             = "text/plain";
    
    /**"rtx"格式 */
    public static final String rtx             = "text/richtext";
    
    /**"rtf"格式 */
    public static final String rtf             = "text/rtf";
    
    /**"sgml"格式 */
    public static final String sgml            = "text/sgml";
    
    /**"sgm"格式 */
    public static final String sgm             = "text/sgml";
    
    /**"tsv"格式 */
    public static final String tsv             = "text/tab-separated-values";
    
    /**"wml"格式 */
    public static final String wml             = "text/vnd.wap.wml";
    
    /**"wmls"格式 */
    public static final String wmls            = "text/vnd.wap.wmlscript";
    
    /**"etx"格式 */
    public static final String etx             = "text/x-setext";
    
    /**"xsl"格式 */
    public static final String xsl             = "text/xml";
    
    /**"xml"格式 */
    public static final String xml             = "text/xml";
    
    /**"mpeg"格式 */
    public static final String mpeg            = "video/mpeg";
    
    /**"mpg"格式 */
    public static final String mpg             = "video/mpeg";
    
    /**"mpe"格式 */
    public static final String mpe             = "video/mpeg";
    
    /**"qt"格式 */
    public static final String qt              = "video/quicktime";
    
    /**"mov"格式 */
    public static final String mov             = "video/quicktime";
    
    /**"mxu"格式 */
    public static final String mxu             = "video/vnd.mpegurl";
    
    /**"avi"格式 */
    public static final String avi             = "video/x-msvideo";
    
    /**"movie"格式 */
    public static final String movie           = "video/x-sgi-movie";
    
    /**"ice"格式 */
    public static final String ice             = "x-conference/x-cooltalk";
}
