package galvonia.wolwal.mobile.util;

public enum DownloadState {
	DOWNLOAD,    //正在下载的词包
	NEW,         //仓库中最新的词包
	INSTALLED,   //已安装的词包
	WAIT,        //启动下载后准备下载前的等待状态
	DOWNLOADING, //下载中的词包
	PAUSE,       //暂停下载
	UNZIP,       //下载完毕正在解压 
	CANCELED     //管理界面手动取消下载
}
